/*
 * Fills the keyword box, city button and cityId from a saved search history entry, without
 * starting a search.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.model.HistoryModel;

/**
 * 历史输入按钮单击事件监听器
 */
final class SearchHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// history3 maps to entry 2, history2 to entry 1, and any other button to entry 0;
		// historyList must hold the chosen index.
		int index = 0;
		switch(v.getId()) {
			case R.id.but_search_history3 :
				index = 2;
				break;
			case R.id.but_search_history2 :
				index = 1;
				break;
		}
		HistoryModel model = (HistoryModel) activity.historyList.get(index);
		// 设置关键字框的文字和选择的城市
		activity.keywordInput.setText(model.getKeyWord());
		activity.cityButton.setText(model.getCityName());
		// 记录用户选择的城市id
		activity.cityId = model.getCityId();
	}
}
