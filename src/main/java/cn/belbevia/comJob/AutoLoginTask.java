/*
 * Logs in in the background with a user id and an MD5 password, then acts on the outcome on the UI
 * thread. doInBackground posts the autoLogin action and reduces the reply to one int.
 * onPostExecute treats a positive int as success and moves on to search setup or the group page.
 * Zero or a negative int resets the dialogs and the activity's loginInProgress flag. onPreExecute
 * picks which dialog to show from autoLoginAllowed.
 */
package cn.belbevia.comJob;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.belbevia.comJob.api.SignedRequest;
import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.util.CommonUtils;

final class AutoLoginTask extends AsyncTask<String, Void, Integer> {
	final LoginActivity activity;

	AutoLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... values) {
		String userIdText = values[0];
		String md5Pwd = values[1];
		String response = SignedRequest.postCompanyFixedKey(new String[] {
				"action", "userId", "userMd5Pwd" }, new String[] {
				"autoLogin", userIdText, md5Pwd });
		// a successful reply is "userId,key,signature"
		String[] resp = response.split(",");
		// The reply is mapped like this. A signed reply for the same user gives the parsed id. A
		// signed reply for another user gives -1. Any other reply is parsed as an int, so server
		// error codes pass through unchanged.
		int userId;
		if ((resp != null) && (resp.length == 3)
				&& resp[2].equals(AppConfig.sign(resp[0] + resp[1]))) {
			// The key is stored as soon as the signature checks, before the user id is compared.
			AppConfig.setKey(resp[1]);
			if (resp[0].equals(userIdText))
				userId = CommonUtils.parseIntSafe(userIdText);
			else {
				userId = -1;
			}
		} else {
			userId = CommonUtils.parseIntSafe(response);
		}
		return userId;
	}

	@Override
	protected void onPostExecute(Integer userId) {
		SharedPreferences.Editor editor = this.activity.prefs.edit();
		// Zero shows a network error and lets the stored login be tried again. Negative values
		// clear the stored password and id, so the masked password can no longer reuse them.
		if (userId > 0) {
			UserSession.setUserId(userId);
			if (this.activity.rememberHistory) {
				this.activity.searchInitTask = new SearchInitTask(this.activity);
				this.activity.searchInitTask.execute(new Void[0]);
			} else {
				LoginActivity.openGroupPage(this.activity, null);
			}
			
		} else {
			if (userId == 0) {
				CommonUi.showNetworkError(LoginActivity.context);
				this.activity.autoLoginAllowed = true;
			} else {
				editor.putString("userPwd", "");
				editor.putInt("userId", 0);
				editor.commit();
				this.activity.userPwdInput.setText("");
				this.activity.loginFailDialog.show();
			}
			this.activity.autoLoginDialog.dismiss();
			this.activity.loginDialog.dismiss();
			this.activity.loginInProgress = false;
			// Both failure branches end here, after the dialogs are dismissed and the flag is
			// cleared.
			LoginActivity.cancelPushService();
		}
	}

	@Override
	protected void onPreExecute() {
		// Which dialog is shown decides which cancel listener applies while the task runs.
		if (this.activity.autoLoginAllowed)
			this.activity.loginDialog.show();
		else
			this.activity.autoLoginDialog.show();
	}
}
