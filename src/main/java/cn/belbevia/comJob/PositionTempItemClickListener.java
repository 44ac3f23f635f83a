/*
 * Opens PositionShowActivity with the posId of the tapped draft row. items entries are cast to
 * PositionInfo, and position must match items, which holds only without header views.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.PositionInfo;

/**
 * 职位管理-暂存职位-列表元素 点击事件
 */
final class PositionTempItemClickListener implements AdapterView.OnItemClickListener {
	
	final PositionTempActivity activity;
	
	PositionTempItemClickListener(PositionTempActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity.context, PositionShowActivity.class);
		intent.putExtra("posId", ((PositionInfo) activity.items.get(position)).getPosId());
		activity.startActivity(intent);
	}
}
