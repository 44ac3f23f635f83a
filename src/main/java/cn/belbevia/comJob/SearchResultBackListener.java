/*
 * Makes the on-screen back button behave like the system back key by calling onBackPressed.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 返回按钮单击事件监听器
 */
final class SearchResultBackListener implements View.OnClickListener {
	final SearchResultActivity activity;
	
	SearchResultBackListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
