package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PositionInfo;

/**
 * 职位管理-正在招聘-加载数据Task
 */
final class PositionDoingLoadTask extends AsyncTask<Object, Object, Object> {
    
	final PositionDoingActivity activity;
	
	PositionDoingLoadTask(PositionDoingActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		return activity.api.getDoingPositions();
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		List<PositionInfo> list = (List<PositionInfo>) params;
		// The store is cleared whenever the site answers, also when no position is open, so only a
		// failed request (null) leaves the old saved list in place.
		if (null != list) {
			activity.positionStore.deletePositions();
		}
		if (null != list && list.size() > 0) {
			
			activity.positionStore.savePositions(list);
			// Items are appended, not replaced, here.
			activity.items.addAll(list);
			activity.adapter.notifyDataSetChanged();
		} else {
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
