/*
 * Title bar clicks on the open-positions screen: the left button acts as back, and the right
 * button opens the context menu of rightButton.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 职位管理-正在招聘 点击事件
 */
final class PositionDoingClickListener implements View.OnClickListener {
	
	final PositionDoingActivity activity;
	
	PositionDoingClickListener(PositionDoingActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		
		switch(view.getId()) {
		
			//点击左边按钮
			case R.id.comm_left: 
				
				activity.onBackPressed();
				break;
		
			//点击右边按钮
			case R.id.comm_right: 
				
				activity.openContextMenu(activity.rightButton);
				break;
		}
	}
}
