/*
 * Handles the title bar of the value-added services screen. The left button finishes the activity,
 * the right button calls refresh, and any other view id is ignored.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 增值服务 点击事件
 */
final class MoreServicesClickListener implements View.OnClickListener {
	
	final MoreServicesActivity activity;
	
	MoreServicesClickListener(MoreServicesActivity activity) {
	    
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	    
		switch(view.getId()) {
		
		    //点击左边按钮:关闭
		    case R.id.comm_left: 
			
			    activity.finish();
			
			    break;
			
			//点击右边按钮:刷新
			case R.id.comm_right: 
			
				activity.refresh();
			
				break;
		
		    default: 
			
		        break;
		}
	}
}
