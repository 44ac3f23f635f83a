/*
 * Runs one of three resume actions chosen by the first string argument and reports the outcome
 * with a toast, showing submitDialog around the request.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 收藏简历、邀请面试等操作的异步任务
 */
final class FavorInviteTask extends AsyncTask {
	private String type;
	final ResumeShowActivity activity;
	
	FavorInviteTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		String[] arr = (String[]) params;
		// Kept in a field so onPostExecute can pick the success message; for "invite" the second
		// item is the message text.
		type = arr[0];
		boolean flag;
		// Unknown action names fall through to false and end with the generic error toast.
		if(arr[0].equals("favor"))
			flag = activity.resumeApi.addFavor(activity.resumeId, activity.posId, activity.viewFrom);
		else
			if(arr[0].equals("invite"))
				flag = activity.resumeApi.sendInvite(activity.resumeId, activity.posId, activity.viewFrom, arr[1]);
			else
				if(arr[0].equals("sendFail"))
					flag = activity.resumeApi.sendFailure(activity.resumeId, activity.viewFrom);
				else
					flag = false;
		return Boolean.valueOf(flag);
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean done = ((Boolean) result).booleanValue();
		activity.submitDialog.dismiss();
		int messageId;
		// A successful "sendFail" ends with the generic handled message.
		if(done)
			if(type.equals("favor"))
				messageId = R.string.resumeShow_favor_success;
			else
				if(type.equals("invite"))
					messageId = R.string.resumeShow_invite_success;
				else
					messageId = R.string.comm_handleOK;
		else
			messageId = R.string.comm_handleError;
		CommonUi.showToast(activity.context, messageId);
	}

	@Override
	protected final void onPreExecute() {
		activity.submitDialog.show();
	}
}
