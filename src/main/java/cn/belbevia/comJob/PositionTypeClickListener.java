/*
 * Category buttons on the position management screen. Once checkLoginAndNetwork passes, each
 * button switches MyGroupActivity to its list screen (open, draft or stopped) with 1 as the second
 * argument. If the check fails, nothing happens.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位管理-分类标题 点击事件
 */
final class PositionTypeClickListener implements View.OnClickListener {
	
	final PositionActivity activity;
	
	PositionTypeClickListener(PositionActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		
		if(CommonUi.checkLoginAndNetwork(activity.context)) {
			
			switch(view.getId()) {
			
				case R.id.but_doingPosition: 
					
					MyGroupActivity.switchActivity(PositionDoingActivity.class, 1);
					break;
	
				case R.id.but_tempPosition: 
					
					MyGroupActivity.switchActivity(PositionTempActivity.class, 1);
					break;
					
				case R.id.but_stopedPosition:
					
				    MyGroupActivity.switchActivity(PositionStopedActivity.class, 1);
				    break;
			}
		}
	}
}
