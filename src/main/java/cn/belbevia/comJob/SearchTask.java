/*
 * Runs a resume search with the activity's city, keyword and type under a progress dialog. On a
 * result with at least one page it records the search in history, refreshes the history buttons
 * and starts SearchResultActivity inside MyGroupActivity with the PageInfo attached; otherwise it
 * shows the empty-data toast.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.HistoryModel;
import cn.belbevia.comJob.model.PageInfo;

/**
 * 搜索异步任务
 */
final class SearchTask extends AsyncTask {
	
	final SearchActivity activity;
	
	SearchTask(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return activity.dataClient.searchResumes(activity.cityId, activity.lastKeyword, activity.typeIndex);
	}

	@Override
	protected final void onPostExecute(Object result) {
		PageInfo pageInfo = (PageInfo) result;
		// 如果当前没有找到任何数据，则弹出提示框
		if(pageInfo == null || pageInfo.getPageCount() == 0) {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		// 找到相关数据则跳转到下一界面
		}else {
			// 搜索成功后把该搜索词保存起来
			activity.historyManager.addHistory(new HistoryModel(activity.lastKeyword, 
					activity.cityButton.getText().toString(), activity.cityId));
			// 重新读取搜索历史
			activity.historyList = activity.historyManager.getHistory();
			// History is saved only for searches that found data, using the city button's label as
			// the name next to cityId, and historyList is re-read before the buttons refresh.
			activity.refreshHistoryButtons();
			// 创建 Intent，准备启动SearchResultActivity
			Intent intent = new Intent(activity.context, SearchResultActivity.class);
			// 把 pageInfo 打包放入 Intent 中
			intent.putExtra("pageInfo", pageInfo);
			// 创建新的Activity时清除掉此Activity上面已有的任何其他Activity
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 在ActivityGroup内部启动SearchResultActivity
			MyGroupActivity.startActivityInGroup(SearchResultActivity.class.getName(), intent, false, 0);
		}
		// The dialog is cancelled on both outcomes, after the result activity has been requested.
		activity.progressDialog.cancel();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
