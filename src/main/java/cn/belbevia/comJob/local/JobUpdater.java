/*
 * Drives the job APK flow. checkUpdate shows a confirm dialog, its OK starts JobCheckTask, that
 * starts JobDownloadTask, and the download ends by calling installApk. The dialogs, the API
 * client, the title, and the version and URL fields live here, and those tasks read and write them
 * directly.
 */
package cn.belbevia.comJob.local;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.api.ServiceApi;

import java.io.File;

public final class JobUpdater {
	
	ProgressDialog checkDialog;
	ProgressDialog downloadDialog;
	JobCheckTask jobCheckTask;
	JobDownloadTask jobDownloadTask;
	String title;
	Context context;
	ServiceApi api;
	private AlertDialog confirmDialog;
	// 新版本号与下载地址
	String version = "";
	String downloadUrl = "";

	public JobUpdater(Context context) {
		this.context = context;
		// 实例化API访问类
		api = new ServiceApi();
		title = context.getResources().getString(R.string.downJob_title);
		// 创建检查框和下载框
		checkDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
		// The title text plus the horizontal style let JobDownloadTask's setProgress show a
		// percentage bar.
		downloadDialog = CommonUi.createProgressDialogWithText(context, title);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 创建确认提示框
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle(R.string.comm_tip);
		builder.setMessage(R.string.downJob_tip);
		builder.setPositiveButton(R.string.comm_ok, new JobConfirmListener(this));
		builder.setNegativeButton(R.string.comm_cancle, null);
		// The confirm dialog is built once and reused on every checkUpdate call.
		confirmDialog = builder.create();
	}

	public final void checkUpdate() {
		// Nothing is shown unless CommonUi.checkNetwork returns true.
		if(CommonUi.checkNetwork(context)) {
			confirmDialog.show();
		}
	}
	
	/**
	 * 安装更新
	 */
	final void installApk(String path) {
		File apkFile = new File(path);
        // A missing file is ignored. Otherwise the installer is opened through ACTION_VIEW with a
        // file URI and the APK MIME type, which is why the download task makes the file readable
        // by all.
        if(apkFile.exists()) {
        	Intent intent = new Intent(Intent.ACTION_VIEW);
        	intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        	context.startActivity(intent);
        }
	}
	
}
