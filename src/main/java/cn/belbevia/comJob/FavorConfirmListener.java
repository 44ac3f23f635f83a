/*
 * Starts an asynchronous favor request when the confirm button of the favor dialog is pressed.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;

/**
 * 收藏简历确认对话框确认按钮事件监听器<br>
 * 启动异步收藏简历任务
 */
final class FavorConfirmListener implements DialogInterface.OnClickListener {
	final ResumeShowActivity activity;
	
	FavorConfirmListener(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// 启动异步任务进行收藏简历操作
		activity.favorTask = new FavorInviteTask(activity);
		// The argument must be a String array, since FavorInviteTask casts to one; its first item
		// selects the favor branch.
		activity.favorTask.execute(new String[] {"favor"});
	}
}
