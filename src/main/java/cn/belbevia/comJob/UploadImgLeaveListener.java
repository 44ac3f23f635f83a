/*
 * Handles OK on the leave-confirmation dialog by finishing the upload screen without uploading.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;

/**
 * 不上传营业执照，确认后离开
 */
final class UploadImgLeaveListener implements DialogInterface.OnClickListener {
	final UpLoadImgActivity activity;

	UploadImgLeaveListener(UpLoadImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
