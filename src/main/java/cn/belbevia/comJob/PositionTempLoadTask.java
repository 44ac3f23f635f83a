/*
 * Loads the draft positions behind the request dialog and appends them to items. An empty or null
 * result shows an empty-data toast. The dialog is cancelled either way.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PositionInfo;

/**
 * 职位管理-暂存职位-加载数据Task
 */
final class PositionTempLoadTask extends AsyncTask<Object, Object, Object> {
    
	final PositionTempActivity activity;
	
	PositionTempLoadTask(PositionTempActivity activity) {
	    
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		return activity.api.getTempPositions();
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		List<PositionInfo> list = (List<PositionInfo>) params;
		
		if (list != null && list.size() > 0) {
			
			// Rows are appended, and this task does not clear items first.
			activity.items.addAll(list);
			activity.adapter.notifyDataSetChanged();
        }
		else {
		    
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		}
		
		activity.requestDialog.cancel();
	}

	/**
	 * 操作前准备
	 */
	@Override
	protected final void onPreExecute() {
	    
	    activity.requestDialog.show();
	}
}
