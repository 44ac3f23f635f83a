/*
 * Opens PositionShowActivity with the posId of the tapped row. position indexes activity.items
 * directly, which matches the rows only while the list has no header views.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 职位管理-正在招聘-列表元素 点击事件
 */
final class PositionDoingItemClickListener implements AdapterView.OnItemClickListener {
	
	final PositionDoingActivity activity;
	
	PositionDoingItemClickListener(PositionDoingActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity.context, PositionShowActivity.class);
		intent.putExtra("posId", activity.items.get(position).getPosId());
		activity.startActivity(intent);
	}
}
