/*
 * Handles the view-resume button on the notification details screen. A logged-in user either sees
 * the resume or lands in MyGroupActivity. A user who is not logged in has the company and resume
 * ids saved in UserState and is sent to MainActivity.
 */
package cn.belbevia.comJob;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.local.UserState;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 通知详情 点击事件
 */
final class NotificationDetailsClickListener implements View.OnClickListener {
	
	final NotificationDetailsActivity activity;
	
	NotificationDetailsClickListener(NotificationDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		
	    switch(view.getId()) {
	        
	        //查看简历按钮
	        case R.id.but_notificationDetails_showResume: 
	            
	            //已登录
	            if(UserSession.getUserId() > 0) {
	                
	                //如果有简历的话
	                if(CommonUtils.parseIntSafe(activity.resumeId) > 0 && activity.resumeState == 1) {
	                    // Taken only when resumeId parses to a number above zero and resumeState
	                    // is exactly 1. The resume screen receives that id and viewFrom "Apply".
	                    Intent intent = new Intent(activity.context, ResumeShowActivity.class);
	                    intent.putExtra("resumeId", activity.resumeId);
	                    intent.putExtra("viewFrom", "Apply");
	                    activity.startActivity(intent);
	                }
	                else {
	                    // Any other resume state goes to MyGroupActivity. SINGLE_TOP is set first,
	                    // and NEW_TASK is then added to the same flags.
	                    Intent intent = new Intent(activity.context, MyGroupActivity.class);
	                    intent.putExtra("viewFrom", "Apply");
	                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    activity.startActivity(intent);
	                }
	            }
	            else {
	                
	                //未登录
	                UserState.setComId(activity.comId);
	                // The company id and the resume id are both handed to UserState before the
	                // main screen opens.
	                UserState.setResumeId(activity.resumeId);
	                
	                // Builds a launcher-style intent aimed explicitly at MainActivity in this
	                // package.
	                Intent intent = new Intent();
	                intent.setAction(Intent.ACTION_MAIN);
	                intent.addCategory(Intent.CATEGORY_LAUNCHER);
	                ComponentName component = new ComponentName(activity.context.getPackageName(), MainActivity.class.getName());
	                intent.setComponent(component);
	                activity.startActivity(intent);
	            }
	            
	            // Reached on every branch of this button, after the next screen has been started.
	            activity.finish();
	            
	            break;
	        
	        default: 
	            
	            break;
	    }
	}
}
