/*
 * Title bar clicks on the recommend page. The left button acts as back, and the right button
 * reloads activity.url through loadUrl, but only when checkNetwork passes.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 推荐页 点击事件
 */
final class RecommendClickListener implements View.OnClickListener {
	
	final RecommendActivity activity;
	
	RecommendClickListener(RecommendActivity activity) {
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
				
				//检查网络可用性
				if(CommonUi.checkNetwork(activity.context)) {
					activity.loadUrl(activity.url);
				}
				break;
          
			default: 
				
				break;
		}
	}

}
