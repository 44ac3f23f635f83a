/*
 * Title bar clicks on the stopped-positions screen. The left button acts as back, the right button
 * opens the context menu of rightButton, and other ids are ignored.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 职位管理-已停招 点击事件
 */
final class PositionStopedClickListener implements View.OnClickListener {
	
	final PositionStopedActivity activity;
	
	PositionStopedClickListener(PositionStopedActivity activity) {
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
		
			default: 
				
				break;
		}
	}
}
