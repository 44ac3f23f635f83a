/*
 * Handles the OK button of JobUpdater's prompt. When the network check passes, it creates and runs
 * a JobCheckTask and keeps a reference to it on the owner.
 */
package cn.belbevia.comJob.local;

import android.content.DialogInterface;

final class JobConfirmListener implements DialogInterface.OnClickListener {
	final JobUpdater owner;
	
	JobConfirmListener(JobUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 检查网络连接
		if(CommonUi.checkNetwork(owner.context)) {
			// 启动检查任务
			owner.jobCheckTask = new JobCheckTask(owner); 
			owner.jobCheckTask.execute();
		}
	}
	
}
