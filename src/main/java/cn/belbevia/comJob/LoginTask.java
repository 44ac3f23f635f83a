/*
 * Logs in on a background thread and acts on the outcome on the UI thread. doInBackground sends a
 * "Login" request with the name and password given to execute and turns the reply into an integer
 * user id. onPostExecute treats a positive id as success: it stores the credentials, then opens
 * the group page or starts a SearchInitTask. An id of 0 shows a network error, and any other value
 * is handled as a rejected name or password.
 */
package cn.belbevia.comJob;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.belbevia.comJob.api.SignedRequest;
import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 登录任务类
 * 
 * <p>
 * 如果登录成功，则执行初始化查询任务类
 */
final class LoginTask extends AsyncTask {
	
	/**
	 * 登录Activity
	 */
	final LoginActivity activity;
	
	LoginTask (LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 登录后台任务
	 * 
	 * <p>
	 * 返回结果为"用户ID,令牌,签名"且签名校验通过时，保存令牌并返回用户ID
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		int userid = 0;
		// execute must receive the user name at index 0 and the password at index 1.
		String[] userLogin = (String[])params;
		String userName = userLogin[0];
		String userPwd = userLogin[1];
		String response = SignedRequest.request(new String[]{"action", "userName", "userPwd"},
				new String[]{"Login", userName, userPwd});
		// For reply "12,k,s", if s equals AppConfig.sign("12k"), key k is saved and 12 is
		// returned. Any other shape, such as a single number, is parsed whole as the id.
		String[] parts = response.split(",");
		if (parts != null && parts.length == 3 && parts[2].equals(AppConfig.sign(parts[0] + parts[1]))) {
			AppConfig.setKey(parts[1]);
			userid = CommonUtils.parseIntSafe(parts[0]);
		} else {
			userid = CommonUtils.parseIntSafe(response);
		}
		return userid;
	}
	
	/**
	 * 登录中，显示dialog
	 */
	@Override
	protected final void onPreExecute() {
		activity.loginDialog.show();
	}
	
	/**
	 * 登录完成后
	 * 
	 * <p>
	 * 如果登录成功，开始init请求线程
	 * 失败则提示失败
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Integer userid = (Integer)result;
		SharedPreferences.Editor configEditor = activity.prefs.edit();
		if (userid > 0) {
			configEditor.putInt("userId", userid);
			configEditor.putString("userName", activity.userName);
			// For example, user 12 with name "Ab" and password "Xy" stores md5Hex("12abxy").
			configEditor.putString("userPwd",
					CommonUtils.md5Hex(Integer.toString(userid) + activity.userName.toLowerCase()
							+ activity.userPwd.toLowerCase()));
			configEditor.commit();
			// For a different user than activity.userId, "sync" is removed before the check below,
			// so that check fails and a fresh SearchInitTask runs.
			if (activity.userId != userid) {
				configEditor.remove("sync").commit(); // 另一单位：重新同步其搜索初始化信息
				LoginActivity.cancelPushService();
			}
			UserSession.setUserId(userid);
			//同步数据存在 && 不记住历史记录
			if (activity.prefs.contains("sync") && !activity.rememberHistory) {
				LoginActivity.openGroupPage(activity, null);
			} else {
				activity.searchInitTask = new SearchInitTask(activity);
				activity.searchInitTask.execute();
			}
		} else {
			// An id of 0 shows a network error and leaves the stored preferences untouched.
			if (userid == 0) {
				CommonUi.showNetworkError(LoginActivity.context);
			} else {
				//用户名/密码错误
				configEditor.putString("userName", activity.userName);
				// On a rejected login the name is kept, while the stored password hash and user id
				// are cleared.
				configEditor.putString("userPwd", "");
				configEditor.putInt("userId", 0);
				configEditor.commit();
				//提示错误
				activity.userPwdInput.setText("");
				activity.loginFailDialog.show();
			}
			// The dialog is dismissed and loginInProgress reset only in this failure branch.
			activity.loginDialog.dismiss();
			activity.loginInProgress = false;
			//reset
			LoginActivity.cancelPushService();
		}
	}
	
	/**
	 * 登录取消后
	 * 
	 * <p>
	 * 重置登录中标志
	 */
	@Override
	protected final void onCancelled() {
		// Cancelling resets the flag the same way a failed login does; the dialog is not touched
		// here.
		activity.loginInProgress = false;
	}
}
