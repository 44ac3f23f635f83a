/*
 * Handles the invite dialog's cancel button by calling CommonUtils.setDialogShowing with true, the
 * value the confirm listener passes once input is accepted.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;

import cn.belbevia.comJob.util.CommonUtils;

/**
 * 邀请面试取消对话框事件监听器
 */
final class InviteCancelListener implements DialogInterface.OnClickListener {

	final ResumeShowActivity activity;
	
	InviteCancelListener(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		CommonUtils.setDialogShowing(activity.inviteDialog, true);
	}

}
