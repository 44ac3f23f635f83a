/*
 * Downloads the job APK for JobUpdater in the background and saves it, reporting progress in the
 * owner's dialog and in a status-bar notification titled from owner.title. It finally hands the
 * file to owner.installApk. The file name uses its own prefix plus the version, so it never
 * collides with the self-update download, and an existing file is installed directly. The body is
 * held in memory until complete and then written to the app's files directory. An exception
 * deletes the file, and a null result becomes a failure toast.
 */
package cn.belbevia.comJob.local;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.belbevia.comJob.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class JobDownloadTask extends AsyncTask {
	final JobUpdater owner;
	NotificationManager notificationManager;
    Notification notification;
    PendingIntent pendingIntent;
    String progressText;
    String apkPath;
    
	/**
	 * owner.version must already be set by JobCheckTask, because the path below embeds it.
	 */
	JobDownloadTask(JobUpdater owner) {
		this.owner = owner;
		progressText = owner.context.getResources().getString(R.string.downApkPercent);
    	// 存于应用自己的目录，其他应用无法预先放入同名文件
    	apkPath = owner.context.getFilesDir().getPath() +"/belbeviaPerson-"+ owner.version +".apk";
    	pendingIntent = PendingIntent.getActivity(owner.context, 0, new Intent(), 0);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return downloadApk();
	}
	
	private String downloadApk() {
		URL url = null;
		HttpURLConnection conn = null;
		int total = 0;
    	
		try {
    		// 如果已经下载了则直接返回
    		File apkFile = new File(apkPath);
    		// Also covers a file that appeared after onPreExecute made its own check.
    		if(apkFile.exists()) {
    			return apkPath;
    		}
    		
    		url = new URL(owner.downloadUrl);
    		conn = (HttpURLConnection) url.openConnection();
    		conn.setConnectTimeout(30000);
    		// The connection may wait 30 seconds to connect and up to one hour on each read.
    		conn.setReadTimeout(3600000);
    		conn.setRequestMethod("GET");
    		conn.connect();
    		
    		int code = conn.getResponseCode();
    		if(code == HttpURLConnection.HTTP_OK) {
    			InputStream in = conn.getInputStream();
    			int length = conn.getContentLength();
    			// Without a positive Content-Length nothing is read and null is returned, because
    			// the buffer is sized from that header.
    			if(length > 0)
    			{
    				byte[] data = new byte[length];
    				byte[] buffer = new byte[1024];
    				int count = 0;
    				while ((count = in.read(buffer)) != -1) {
    					// Extra bytes beyond the declared length make this copy throw, which ends
    					// in the catch with the file deleted.
    					System.arraycopy(buffer, 0, data, total, count);
    					// The percentage is computed in long to stay within range for large files.
    					// For example, 1500 of 3000 bytes gives 50.
    					total += count;
    					// 更新进度
    					publishProgress(new Integer[] { (int) (total * 100L / length) });
    				}
    				in.close();
    				
    				// 下载成功后保存至文件
					FileOutputStream out = new FileOutputStream(apkPath);
					try {
	    				out.write(data);
	    				// 将缓存的数据压到流
	    				out.flush();
					} finally {
	    				out.close();
					}
					// 安装程序须能读取该文件
					apkFile.setReadable(true, false);
					return apkPath;
    			}
    		}
    	}
    	catch (Exception e) {
    		// 未写完的文件不当作已下载
    		new File(apkPath).delete();
    		e.printStackTrace();
    	}
    	finally {
    		if(conn != null) {
    			conn.disconnect();
    		}
    	}
    	
    	return null;
	}
	
	@Override
	protected final void onProgressUpdate(Object... params) {
		Integer[] percent = (Integer[]) params;
        // 更新状态栏
		owner.downloadDialog.setProgress(percent[0]);
        notification.setLatestEventInfo(owner.context, owner.title, progressText + percent[0] + "%", pendingIntent);
        notificationManager.notify(1, notification);
	}
	
	/**
	 * A successful cancel(false) here stops the background work and skips onPostExecute. That is
	 * required, since the notification fields are only set in the else branch.
	 */
	@Override
	protected final void onPreExecute() {
		// 如果存在文件，直接安装
        if(new File(apkPath).exists() && this.cancel(false)) {
        	owner.installApk(apkPath);
        }
        else {
        	// 下载状态栏
            notificationManager = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(android.R.drawable.stat_sys_download, owner.title, System.currentTimeMillis());
            notification.setLatestEventInfo(owner.context, owner.title, progressText + "0%", pendingIntent);
            // Id 1 is shared with DownloadApkTask, so both downloads update the same notification
            // slot, and cancel(1) later removes whatever it holds.
            notificationManager.notify(1, notification);
        	// 显示进度框
        	owner.downloadDialog.show();
        }
	}
	
	@Override
	protected final void onPostExecute(Object result) {
    	// 文件路径
    	String path = (String) result;
    	// 取消通知
    	notificationManager.cancel(1);
		// 关闭进度
		owner.downloadDialog.dismiss();
    	// The path is null after any failure, including a non-200 response.
    	if(path == null) {
    		// 显示下载失败
    		CommonUi.showToast(owner.context, R.string.downApkError);
    	}
    	else {
    		// 安装APK
    		owner.installApk(path);
    	}
	}
}
