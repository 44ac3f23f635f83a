/*
 * Loads page activity.currentPage of the search results by the cached ids and appends its items to
 * the list.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.model.ShowResumeInfo;

/**
 * 加载更多的异步任务<br><br>
 * doInBackground中的代码负责获取当前页列表项的数据，如果获取到，把这些数据加到列表中；<br>
 * 已加载到最后一页时移除“正在加载更多”列表项。
 */
final class SearchResultLoadMoreTask extends AsyncTask {

	final SearchResultActivity activity;
	
	SearchResultLoadMoreTask(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// 加载当前页的数据
		return activity.dataClient.loadPage(activity.ids, activity.currentPage);
	}

	@Override
	protected final void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		List<ShowResumeInfo> list = (List<ShowResumeInfo>) result;
		// This task only reads currentPage, so it must hold the wanted page before execute; when
		// it equals pageCount, e.g. page 3 of 3, the footer is removed even if the page came back
		// empty.
		if(list != null && list.size() > 0) {
			activity.list.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
		// 已加载到最后一页时移除底部的加载视图
		if(activity.currentPage == activity.pageCount)
			activity.listView.removeFooterView(activity.footerView);
	}
}
