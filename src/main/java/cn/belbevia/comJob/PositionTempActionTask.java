/*
 * Publishes saved draft positions in the background behind the submit dialog, passing params[0] to
 * api.startPositions. onPostExecute reads a [code, message] result and refreshes only on code "0".
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位管理-暂存职位-职位操作Task
 */
final class PositionTempActionTask extends AsyncTask<Object, Object, Object> {

	final PositionTempActivity activity;
    	
	PositionTempActionTask(PositionTempActivity activity) {
	    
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
		// The first parameter is passed to startPositions unchanged.
		return activity.api.startPositions(paramValues[0]);
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		String[] result = (String[]) params;
		
		activity.submitDialog.dismiss();
		
		// Code "0" shows the message and refreshes, any other code only shows the message, and
		// null shows the request-error toast.
		if (null != result && result[0].equals("0")) {
			
			CommonUi.showToastText(activity.context, result[1]);
			activity.refresh();
			
		} else if (null != result) {
			CommonUi.showToastText(activity.context, result[1]);
		} else {
			CommonUi.showToast(activity.context, R.string.comm_requestError);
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
