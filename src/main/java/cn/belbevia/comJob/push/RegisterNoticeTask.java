/*
 * Posts the push username and company id with action registerNotice through
 * SignedRequest.postCompany; LoginTask runs it on a new thread after login.
 */
package cn.belbevia.comJob.push;

import cn.belbevia.comJob.api.SignedRequest;

final class RegisterNoticeTask implements Runnable {

	final LoginTask loginTask;

	RegisterNoticeTask(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	public final void run() {
		String userName = this.loginTask.owner.getUsername();
		int comId = this.loginTask.owner.comId;
		// Keys and values pair up by index.
		String[] keySet = { "action", "pushUserName", "comId" };
		String[] valueSet = new String[] { "registerNotice", userName, Integer.toString(comId) };
		SignedRequest.postCompany(keySet, valueSet);
	}
}
