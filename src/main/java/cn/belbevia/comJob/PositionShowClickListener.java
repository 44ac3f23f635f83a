/*
 * Title bar clicks on the position details screen: only the left button acts, as back.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 职位详情 点击事件
 */
final class PositionShowClickListener implements View.OnClickListener {
	
	final PositionShowActivity activity;
	
	PositionShowClickListener(PositionShowActivity activity) {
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
		
			default: 
				
				break;
		}
	}
}
