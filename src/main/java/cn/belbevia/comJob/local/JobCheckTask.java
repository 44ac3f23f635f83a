/*
 * Asks the server for the job APK in the background for JobUpdater. When a version and URL come
 * back, it starts JobDownloadTask at once without a second prompt. A null result or missing
 * storage ends in a toast instead.
 */
package cn.belbevia.comJob.local;

import android.os.AsyncTask;
import android.os.Environment;

import cn.belbevia.comJob.R;

final class JobCheckTask extends AsyncTask {
	final JobUpdater owner;
	
	JobCheckTask(JobUpdater owner) {
		this.owner = owner;
	}
	
	/**
	 * 检查新版本
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return owner.api.checkJobApk();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// 得到结果
		String[] data = (String[]) result;
		// 关闭检查框
		owner.checkDialog.dismiss();
		// data[0] and data[1] are the version and the URL. They are stored before JobDownloadTask
		// is built because its file path uses the version.
		if(data != null) {
			owner.version = data[0];
			owner.downloadUrl = data[1];
			// 判断是否有sdcard
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 检查网络连接，开始下载
				if(CommonUi.checkNetwork(owner.context)) {
					owner.jobDownloadTask = new JobDownloadTask(owner);
					owner.jobDownloadTask.execute();
				}
			}
			else {
				CommonUi.showToast(owner.context, R.string.comm_sdcard_error);
			}
		}
		else {
			CommonUi.showNetworkError(owner.context);
		}
	}
	
	@Override
	protected final void onPreExecute() {
		owner.checkDialog.show();
	}
}
