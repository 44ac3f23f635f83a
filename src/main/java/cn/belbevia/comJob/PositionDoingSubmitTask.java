/*
 * Stops positions in the background. The submit dialog shows first, and params[0] goes to
 * api.stopPositions. Afterwards the dialog is dismissed, and a true result shows a success toast
 * and refreshes, while false shows an error toast.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位管理-正在招聘-提交职位操作Task
 */
final class PositionDoingSubmitTask extends AsyncTask<Object, Object, Object> {
	
	final PositionDoingActivity activity;
	
	PositionDoingSubmitTask(PositionDoingActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		
		// The cast needs execute to have been given a String array.
		String paramValues[] = (String[]) params;
		// The first parameter is passed to stopPositions unchanged.
		return activity.api.stopPositions(paramValues[0]);
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		Boolean result = (Boolean) params;
		
		activity.submitDialog.dismiss();
		
		if (result) {
			
			CommonUi.showToast(activity.context, R.string.comm_submitDataOK);
			activity.refresh();
		} else {
			CommonUi.showToast(activity.context, R.string.comm_submitDataError);
		}
	}

	/**
	 * 操作前准备
	 */
	@Override
	protected final void onPreExecute() {
		activity.submitDialog.show();
	}
}
