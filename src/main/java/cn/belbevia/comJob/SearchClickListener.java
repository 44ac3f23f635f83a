/*
 * Handles the search bar's three buttons: running a search, opening the type dialog, and opening
 * city selection.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 搜索栏事件监听器
 */
final class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
			// The normalised keyword goes into lastKeyword, which SearchTask reads, and back into
			// the input so the user sees what is searched; an empty result shows a tip instead of
			// searching.
			case R.id.but_search :
				// 如果网络不可用，则不做处理
				if(!CommonUi.checkNetwork(activity.context))
					return;
				// 对输入的关键字进行处理
				activity.lastKeyword = CommonUtils.normalizeText(activity.keywordInput.getText().toString().trim());
				// 显示处理后的关键字
				activity.keywordInput.setText(activity.lastKeyword);
				// 如果查询关键字为空，则提示
				if(activity.lastKeyword.length() == 0) {
					CommonUi.showToast(activity.context, R.string.search_searchTip);
				}else {
					// 启动异步搜索任务
					new SearchTask(activity).execute(new String[0]);
					// 隐藏输入法
					activity.inputMethodManager.hideSoftInputFromWindow(activity.keywordInput.getWindowToken(), 0);
				}
				break;
			// 选择搜索类型
			case R.id.search_selectType :
				activity.typeDialog.show();
				break;
			// 选择搜索城市
			case R.id.search_selectCity :
				// Request code 1 marks the reply from SelectProvinceActivity when its result comes
				// back.
				Intent intent = new Intent(activity.context, SelectProvinceActivity.class);
				// 以回调方式打开城市选择界面
				activity.startActivityForResult(intent, 1);
		}
	}

}
