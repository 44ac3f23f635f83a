/*
 * Fetches paging info for stopped positions. When there are pages, it stores ids and pageCount on
 * the activity and starts a PositionStopedMoreTask for the page at currentPage. Otherwise it
 * removes the load-more footer and shows an empty-data toast.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;

/**
 * 职位管理-已停招-页面加载更多Task
 */
final class PositionStopedPageTask extends AsyncTask<Object, Object, Object> {
    
	final PositionStopedActivity activity;
	
	PositionStopedPageTask(PositionStopedActivity activity) {
	    
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		return activity.api.getStopedPageInfo();
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		PageInfo pageInfo = (PageInfo) params;
		
		// A null result and a page count of 0 are both treated as no data.
		if(pageInfo != null && pageInfo.getPageCount() != 0) {
			
			//设置 页面信息-每页的ID参数
			activity.ids = pageInfo.getIds();
			//设置 页面信息-页面总数
			activity.pageCount = pageInfo.getPageCount();
			//启动 职位管理-已停招-加载更多数据
			activity.moreTask = new PositionStopedMoreTask(activity);
			// ids and pageCount are set first because the more task reads ids and compares
			// currentPage with pageCount.
			activity.moreTask.execute();
		}
		else {
		    
		    //移除 职位管理-已停招-加载更多
		    activity.listView.removeFooterView(activity.footerView);
		    
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		}
	}
}
