/*
 * Fetches the invite page summary and, when it reports at least one page, copies its ids and page
 * count to the activity and builds the list view.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;

/**
 * 简历邀请列表加载与初始化异步任务。<br>
 * doInBackground()在后台线程中执行，不对界面进行操作，
 * 加载到的数据由onPostExecute()在UI线程中更新到界面。<br>
 * 进度窗口在onPreExecute()中显示，在onPostExecute()中关闭。
 */
final class ResumeInvitePageTask extends AsyncTask {
	// 启动此异步任务对象的Activity
	final ResumeInviteActivity activity;
	ResumeInvitePageTask(ResumeInviteActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 异步加载查询列表的数据包
	 */
	@Override protected final Object doInBackground(Object... params) {
		return activity.dataClient.getInvitePageInfo();
	}

	/**
	 * 关闭进度框并初始化下列数据：<br>
	 * 1. 记录总页数<br>
	 * 2. 缓存每条记录id到内存中
	 */
	@Override protected final void onPostExecute(Object result) {
		PageInfo pageInfo = (PageInfo) result;
		activity.progressDialog.cancel();
		// ready is set on every result, including empty or failed ones, so it marks that loading
		// finished, not that data exists.
		activity.ready = true;
		// A null result and a zero page count both end with the empty-data toast and leave
		// pageInfo, ids and pageCount unchanged.
		if(pageInfo == null || pageInfo.getPageCount() == 0) {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		}else {
			activity.pageInfo = pageInfo;
			activity.ids = activity.pageInfo.getIds();
			activity.pageCount = activity.pageInfo.getPageCount();
			activity.initListView();  
		}
	}

	/**
	 * 显示进度窗口
	 */
	@Override protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
