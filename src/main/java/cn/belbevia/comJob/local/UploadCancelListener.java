/*
 * Cancels the uploader's current task when its progress dialog is cancelled. When the cancel
 * succeeds, it resets the dialog's message and progress so the dialog can be shown again.
 */
package cn.belbevia.comJob.local;

import android.content.DialogInterface;

import cn.belbevia.comJob.R;

final class UploadCancelListener implements DialogInterface.OnCancelListener {
	final FileUploader uploader;

	UploadCancelListener(FileUploader fileUploader) {
		this.uploader = fileUploader;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// cancel(true) interrupts the worker thread. It returns false if the task has already
		// finished, and the dialog is then left as it is.
		boolean cancelOk = uploader.uploadTask.cancel(true);

		if (cancelOk) {
			dialog.dismiss();
			uploader.progressDialog.setMessage(uploader.context.getString(R.string.comm_uploadStart));
			uploader.progressDialog.setProgress(0);
		}
	}
}
