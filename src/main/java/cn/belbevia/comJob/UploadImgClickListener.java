/*
 * Routes the upload screen's buttons. Camera and gallery start capture or picking, back shows
 * tipDialog, and the right button uploads imageView's drawable. The upload only runs when the
 * network is up and imageSelected is set.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class UploadImgClickListener implements View.OnClickListener {
	final UpLoadImgActivity activity;

	UploadImgClickListener(UpLoadImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.but_reg_uploadImg_camera:
			UpLoadImgActivity.takePhoto(activity);
			break;
		case R.id.but_reg_uploadImg_selectPhotos:
			UpLoadImgActivity.pickImage(activity);
			break;
		case R.id.comm_left:
			activity.tipDialog.show();
			break;
		case R.id.comm_right:
			if (CommonUi.checkNetwork(this.activity.context)) {
				if (!activity.imageSelected) {
					CommonUi.showToast(activity.context, R.string.comm_select);
				} else {
					try {
						UpLoadImgActivity.uploadImage(activity, activity.imageView
								.getDrawable());
					} catch (Exception e) {
						CommonUi.showToast(activity.context, R.string.comm_uploadFail);
					}
				}
			}
			break;
		}
	}
}
