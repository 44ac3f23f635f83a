/*
 * Sends the password-reset request and sends the user on according to the result. doInBackground
 * reads checkCode, comId and newPwd from ResetPwdActivity, which ResetPwdClickListener fills in
 * before execute. It then posts action resetComPwd.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.os.AsyncTask;

import cn.belbevia.comJob.api.WebServiceClient;
import cn.belbevia.comJob.parser.ResultParser;
import cn.belbevia.comJob.local.CommonUi;

final class ResetPwdTask extends AsyncTask {
	final ResetPwdActivity activity;

	ResetPwdTask(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String code = activity.checkCode;
		int comId = activity.comId;
		String newPwd = activity.newPwd;
		return ResultParser.parseCode(WebServiceClient.request(
				new String[] { "action", "checkCode", "comId", "newPwd" },
				new String[] { "resetComPwd", code, Integer.toString(comId),
						newPwd }));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer res = (Integer) result;
		activity.progressDialog.dismiss();
		// Code 1 closes this screen and opens LoginActivity with the user name and new password as
		// extras. -4 shows the invalid message and goes back. Any other code shows the reset error
		// and stays on this screen.
		if (res.intValue() == 1) {
			CommonUi.showToast(activity.context, R.string.getpwd_reset_ok);
			activity.finish();
			Intent intent = new Intent(activity.context,
					LoginActivity.class);
			intent.putExtra("userName", activity.userName);
			intent.putExtra("userPwd", activity.newPwd);
			activity.startActivity(intent);
		} else if (res.intValue() == -4) {
			CommonUi.showToast(activity.context,
					R.string.getpwd_reset_invalid);
			activity.onBackPressed();
		} else {
			CommonUi.showToast(activity.context,
					R.string.getpwd_reset_error);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
