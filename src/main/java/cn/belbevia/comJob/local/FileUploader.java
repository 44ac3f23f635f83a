/*
 * Holds the shared state of one upload: the context, an optional follow-up intent, the progress
 * dialog and the running task. upload checks the network and the payload size, then starts an
 * UploadTask that drives the dialog. Cancelling the dialog goes through UploadCancelListener,
 * which cancels the stored task.
 */
package cn.belbevia.comJob.local;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.belbevia.comJob.R;

public final class FileUploader {
	Context context;
	String uploadPrefix;
	Intent intent;

	UploadTask uploadTask;// 需要保存，使得取消上传时可以取消任务
	ProgressDialog progressDialog;
	/**
	 * Built as a field initializer, so the listener already refers to this uploader when the
	 * constructor body runs.
	 */
	private DialogInterface.OnCancelListener cancelListener = new UploadCancelListener(this);

	public FileUploader(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
		progressDialog = CommonUi.createProgressDialog(context, R.string.comm_uploadStart);
		// Unlike the helper's default, the back key may cancel this dialog, which fires
		// cancelListener.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(
				ProgressDialog.STYLE_HORIZONTAL);// 设置进度条的形式为横向进度条类型
		progressDialog.setOnCancelListener(cancelListener);
		uploadPrefix = context.getString(R.string.comm_uploadCurrent);
	}

	public final void upload(String url, byte[] fileData) {
		if (CommonUi.checkNetwork(context)) {
			// Payloads under 10 bytes are refused with a toast, and no task is started.
			if (fileData.length < 10) {
				CommonUi.showToast(context, R.string.comm_file_less);
			} else {
				// Each call replaces the stored task, so a cancel reaches only the latest one.
				uploadTask = new UploadTask(this, url, fileData);
				uploadTask.execute();
			}
		}
	}
}
