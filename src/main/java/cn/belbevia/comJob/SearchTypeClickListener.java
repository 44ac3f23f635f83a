/*
 * Sets the search type index from the tapped button, updates the type notice and icon, and closes
 * the type dialog.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 搜索类型选择窗体单击事件监听器
 */
final class SearchTypeClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchTypeClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
			// Unknown ids keep the previous typeIndex, but the notice, icon and dismissal below
			// still run; typeIcons needs entries for indexes 0 to 4.
			default :
				break;
			case R.id.but_searchType_0 :
				activity.typeIndex = 0;
				break;
			case R.id.but_searchType_1 :
				activity.typeIndex = 1;
				break;
			case R.id.but_searchType_2 :
				activity.typeIndex = 2;
				break;
			case R.id.but_searchType_3 :
				activity.typeIndex = 3;
				break;
			case R.id.but_searchType_4 :
				activity.typeIndex = 4;
				break;
		}
		
		// 更新所选搜索类型的提示
		activity.changeTypeNotice();
		// 把选择的类型对应的图标设置到搜索类型按钮上
		activity.typeIcon.setImageResource(activity.typeIcons[activity.typeIndex]);
		activity.typeDialog.dismiss();
	}
}
