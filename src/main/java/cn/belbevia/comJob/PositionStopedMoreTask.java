/*
 * Fetches one page of stopped positions using activity.ids and activity.currentPage. The rows are
 * appended to items and the adapter is notified.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.model.PositionInfo;

/**
 * 职位管理-已停招-加载更多数据Task
 */
final class PositionStopedMoreTask extends AsyncTask<Object, Object, Object> {
    
	final PositionStopedActivity activity;
	
	PositionStopedMoreTask(PositionStopedActivity activity) {
	    
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		// Reads ids and currentPage from the activity. This task never advances
		// currentPage itself.
		return activity.api.getPositionsByPage(activity.ids, activity.currentPage);
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		List<PositionInfo> list = (List<PositionInfo>) params;
		if (list != null && list.size() > 0) {
		    
		    activity.items.addAll(list);
		    activity.adapter.notifyDataSetChanged();
        }
		
		// The footer is removed once the requested page is the last. For example, with pageCount 3
		// it stays for pages 1 and 2 and goes on page 3. This check also runs when the page came
		// back empty or null.
		if(activity.currentPage == activity.pageCount) {
		    
		    activity.listView.removeFooterView(activity.footerView);
		}
	}
}
