/*
 * Records the position id of the tapped item in the shared itemList and highlights that row in
 * favorAdapter.
 */
package cn.belbevia.comJob;

import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.PositionInfo;

/**
 * 邀请与收藏职位列表项单击事件监听器<br>
 * 对列表的单击事件进行监听，选择时会根据相应列表项的位置高亮显示
 */
final class ResumeShowPositionClickListener implements AdapterView.OnItemClickListener {
	
	final ResumeShowActivity activity;

	ResumeShowPositionClickListener(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// 把当前列表项的职位id保存起来
		activity.posId = ((PositionInfo) activity.itemList.get(position)).getPosId();
		// 把列表项设置成选中状态
		activity.favorAdapter.setSelectedPosition(position);
		// notifyDataSetInvalidated makes the list redraw so the highlight shows; inviteAdapter is
		// not told of the selection.
		activity.favorAdapter.notifyDataSetInvalidated();
	}
}
