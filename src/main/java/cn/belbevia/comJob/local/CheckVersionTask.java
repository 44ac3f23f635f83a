/*
 * Runs UpdateChecker's version query off the UI thread, then on the UI thread turns the result
 * into a download prompt, a network error or a no-update toast. It reads and writes the owner's
 * fields directly: silent gates the check dialog and the messages, and version and downloadUrl are
 * stored before the prompt so the download started from it can use them.
 */
package cn.belbevia.comJob.local;

import android.app.AlertDialog;
import android.os.AsyncTask;

import cn.belbevia.comJob.R;

final class CheckVersionTask extends AsyncTask {
	final UpdateChecker owner;
	
	CheckVersionTask(UpdateChecker owner) {
		this.owner = owner;
	}
	
	/**
	 * 检查新版本
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return owner.api.checkLatestVersion();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// 得到结果
		String[] data = (String[]) result;
		// 关闭检查框
		if(!owner.silent) {
			owner.checkDialog.cancel();
		}
		// The result holds the version, the download URL and the notes at indexes 0 to 2. A
		// version of "0" means nothing newer, and null means the request failed.
		if(data != null && !data[0].equals("0")) {
			owner.version = data[0];
			owner.downloadUrl = data[1];
			// 更新说明换行
			String updateNotes = data[2].replace("\\n", "\n");
			// 显示是否下载提示框
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setTitle(R.string.more_checkVersion_tip);
			builder.setMessage(updateNotes);
			// The prompt appears even in silent mode. Confirming hands this task to
			// ConfirmDownloadListener, which reaches the owner through it.
			builder.setPositiveButton(R.string.comm_ok, new ConfirmDownloadListener(this));
			builder.setNegativeButton(R.string.comm_cancle, null);
			builder.create().show();
		}
		else if(data == null) {
			// 请求失败：不当作已是最新版本
			if(!owner.silent) {
				CommonUi.showNetworkError(owner.context);
			}
		}
		else {
			if(!owner.silent) {
				CommonUi.showToast(owner.context, R.string.more_checkVersion_noNew);
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		if(!owner.silent) {
			owner.checkDialog.show();
		}
	}
}
