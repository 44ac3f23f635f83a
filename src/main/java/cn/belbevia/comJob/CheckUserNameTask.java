/*
 * Asks the web service whether a user name already exists and shows the answer on
 * RegisterActivity's shared fields. onPreExecute marks the name field invalid and shows a progress
 * indicator. doInBackground sends action checkUserNameExist with the name from params[0].
 * onPostExecute turns the parsed code into a coloured tip and into the fieldValid[0] flag, which
 * RegisterClickListener reads before it submits.
 */
package cn.belbevia.comJob;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import cn.belbevia.comJob.api.WebServiceClient;
import cn.belbevia.comJob.parser.ResultParser;

final class CheckUserNameTask extends AsyncTask {
	final RegisterActivity activity;

	CheckUserNameTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The caller passes a String array, so this cast and index 0 assume the array has at least
		// one element.
		String[] args = (String[]) params;
		String userName = args[0];
		return ResultParser.parseCode(WebServiceClient.request(
				new String[] { "action", "userName" },
				new String[] { "checkUserNameExist", userName }));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer res = (Integer) result;
		// checkedUserName records which name this result belongs to; RegisterTask registers under
		// it.
		activity.checkedUserName = activity.userName;
		activity.userNameProgress.setVisibility(View.GONE);
		// Reset to false first, so that only the -1 branch below can mark the name valid.
		activity.fieldValid[0] = false;
		activity.userNameChanged = false;
		// Code 1 leaves the field invalid with a red tip. Code -1 marks it valid with a green tip.
		// Any other code shows the network message and sets userNameChanged back to true.
		if (res.intValue() == 1) {
			activity.userNameTip.setText(R.string.reg_checkUser_has);
			activity.userNameTip.setTextColor(Color.RED);
		} else if (res.intValue() == -1) {
			activity.userNameTip.setText(R.string.reg_checkUser_not);
			activity.userNameTip
					.setTextColor(activity.getResources().getColor(R.color.green_dark));
			activity.fieldValid[0] = true;
		} else {
			activity.userNameChanged = true;
			activity.userNameTip.setText(R.string.comm_netWorkException);
			activity.userNameTip.setTextColor(Color.RED);
		}
		// Cleared last, after every branch has updated the tip.
		activity.checkingUserName = false;
	}

	@Override
	protected final void onPreExecute() {
		activity.fieldValid[0] = false;
		activity.checkingUserName = true;
		activity.userNameProgress.setVisibility(View.VISIBLE);
		activity.userNameTip.setTextColor(Color.BLACK);
		activity.userNameTip.setText(R.string.comm_checking);
	}
}
