/*
 * Starts the app's self-update. checkUpdate runs CheckVersionTask when a network is connected;
 * that task may prompt and start DownloadApkTask, which calls installApk at the end. The dialogs,
 * the silent flag, and the version and URL fields are shared with those tasks. With silent set,
 * the check dialog and the no-update and error messages are skipped, but an available update still
 * prompts.
 */
package cn.belbevia.comJob.local;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.util.CommonUtils;

import java.io.File;

public final class UpdateChecker {

	ProgressDialog checkDialog;
	ProgressDialog downloadDialog;
	private CheckVersionTask checkTask;
	DownloadApkTask downloadTask;
	Context context;
	boolean silent;
	ServiceApi api;
	// 新版本号与下载地址
	String version = "";
	String downloadUrl = "";
	
	public UpdateChecker(Context context, boolean silent) {
		this.context = context;
		this.silent = silent;
		// 实例化API访问类
		api = new ServiceApi();
		// 创建检查框和下载框
		checkDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
		// The horizontal style lets DownloadApkTask's setProgress show a percentage bar.
		downloadDialog = CommonUi.createProgressDialog(context, R.string.downApk);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	}

	public final void checkUpdate() {
		// With no connection nothing happens, in silent mode or not.
		if(CommonUtils.isNetworkConnected(context)) {
			// 启动检查任务
			checkTask = new CheckVersionTask(this);
			checkTask.execute();
		}
	}
	
	/**
	 * 安装更新
	 */
	final void installApk(String path) {
		File apkFile = new File(path);
        // A missing file is ignored. Otherwise ACTION_VIEW with a file URI and the APK MIME type
        // opens the installer, which needs the world-readable file the download task creates.
        if(apkFile.exists()) {
        	Intent intent = new Intent(Intent.ACTION_VIEW);
        	intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        	context.startActivity(intent);
        }
	}

}
