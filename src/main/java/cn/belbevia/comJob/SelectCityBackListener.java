/*
 * Closes the city selection screen when its back button is tapped.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 返回按钮单击事件监听器 
 */
final class SelectCityBackListener implements View.OnClickListener {
	
	final SelectCityActivity activity;
	
	SelectCityBackListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
