/*
 * Sends activity.adviceText through activity.serviceApi.addAdvice off the UI thread, with
 * activity.progressDialog shown before the call and cancelled after it. A true result shows a
 * success toast and closes the activity; any other result shows a submit-error toast and keeps the
 * screen open.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;

final class AdviceSubmitTask extends AsyncTask {
	
	/**
	 * 建议反馈界面
	 */
	final MoreAdviceActivity activity;
	
	AdviceSubmitTask (MoreAdviceActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 提交建议内容的任务
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.serviceApi.addAdvice(activity.adviceText);
	}
	
	/**
	 * 提交完成后的界面处理
	 * 
	 * <ol>
	 * <li>成功，提示成功，关闭界面
	 * <li>失败，提示失败
	 * </ol>
	 */
	@Override
	protected final void onPostExecute(Object result) {
		// The result is whatever addAdvice returned in doInBackground, unboxed as a Boolean here
		// on the UI thread.
		boolean addAdviceRet = (Boolean)result;
		if (addAdviceRet) {
			CommonUi.showToast(activity.context, R.string.more_advice_ok);
			activity.finish();
		} else {
			CommonUi.showToast(activity.context, R.string.comm_submitDataError);
		}
		// The dialog is cancelled in both branches, after finish() on success.
		activity.progressDialog.cancel();
	}

	/**
	 * 任务开始前，显示对话框
	 */
	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
