/*
 * Submits the registration form and handles the server's reply. onPreExecute shows the progress
 * dialog. doInBackground sends comUserRegister with the four strings passed by
 * RegisterClickListener. onPostExecute dismisses the dialog and acts on the parsed code.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.belbevia.comJob.api.WebServiceClient;
import cn.belbevia.comJob.parser.ResultParser;
import cn.belbevia.comJob.local.CommonUi;

final class RegisterTask extends AsyncTask {
	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] args = (String[]) params;
		String userName = args[0];
		String userPwd = args[1];
		String mobile = args[2];
		String comName = args[3];
		return ResultParser.parseCode(WebServiceClient.request(
				new String[] { "action", "userName", "userPwd", "mobile",
						"comName" },
				new String[] { "comUserRegister", userName, userPwd, mobile,
						comName }));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer res = (Integer) result;
		activity.progressDialog.dismiss();
		// A positive code is treated as the new user id. The name and mobile are saved to
		// preferences, the id goes as the userId extra to UpLoadImgActivity, and this screen
		// closes. -1 shows the registration error; zero or any other negative shows the network
		// message.
		if (res.intValue() > 0) {
			SharedPreferences.Editor editor = activity.preferences
					.edit();
			// Stores checkedUserName, the same value sent as args[0], rather than re-reading the
			// edit field.
			editor.putString("userName", activity.checkedUserName);
			editor.putString("CONFIG_USER_MOBILE", activity.mobile);
			editor.commit();
			CommonUi.showToast(activity.context, R.string.reg_ok);
			Intent intent = new Intent(activity.context,
					UpLoadImgActivity.class);
			intent.putExtra("userId", res);
			activity.startActivity(intent);
			activity.finish();
		} else if (res.intValue() == -1) {
			CommonUi.showToast(activity.context, R.string.reg_error);
		} else {
			CommonUi.showToast(activity.context,
					R.string.comm_netWorkException);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
