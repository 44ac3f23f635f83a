/*
 * Runs a position update for the open-positions screen behind the submit dialog. doInBackground
 * picks between updating the given positions and updating all of them. onPostExecute reads a
 * [code, message] result.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位管理-正在招聘-职位操作Task
 */
final class PositionDoingActionTask extends AsyncTask<Object, Object, Object> {

	final PositionDoingActivity activity;
    	
	PositionDoingActionTask(PositionDoingActivity activity) {
	    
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
		// When params[0] is "0", only the positions in params[1] are updated. Any other value
		// updates all positions.
		if(paramValues[0].equals("0")) {
			return activity.api.updatePositions(paramValues[1]);
		}
		else {
			return activity.api.updateAllPositions();
		}
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		String[] result = (String[]) params;
		
		activity.submitDialog.dismiss();
		
		// Code "0" shows the message and refreshes the list, any other code only shows the
		// message, and null shows the request-error toast.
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
