/*
 * Handles the OK button of the update prompt. With external storage mounted and the network check
 * passed, it starts a DownloadApkTask for the owner; without storage it shows an SD card toast.
 */
package cn.belbevia.comJob.local;

import android.content.DialogInterface;
import android.os.Environment;

import cn.belbevia.comJob.R;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final CheckVersionTask task;
	
	ConfirmDownloadListener(CheckVersionTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 判断是否有sdcard
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 检查网络连接，开始下载
			if(CommonUi.checkNetwork(task.owner.context)) {
				// Built only now, after CheckVersionTask stored the version, because the task's
				// constructor puts that version into the file path.
				task.owner.downloadTask = new DownloadApkTask(task.owner);
				task.owner.downloadTask.execute();
			}
		}
		else {
			CommonUi.showToast(task.owner.context, R.string.comm_sdcard_error);
		}
	}

}
