/*
 * Reports the OS release, a device label taken from the build fingerprint, and appVersion to the
 * server as an "openApk" request. Only when the reply is exactly "1" does it store the separate
 * apkVersion string under "apkVersion" in the MainActivity preferences. Because it is a Runnable,
 * the network call runs on whatever thread executes it.
 */
package cn.belbevia.comJob;

import android.content.SharedPreferences;
import android.os.Build;

import cn.belbevia.comJob.api.SignedRequest;

/**
 * APK版本上报Runner
 */
final class ApkVersionUpdater implements Runnable {
	
	private final String appVersion;
	private final String apkVersion;
	/**
	 * MainActivity
	 */
	final MainActivity activity;
	
	ApkVersionUpdater (MainActivity activity, String appVersion, String apkVersion) {
		this.activity = activity;
		this.appVersion = appVersion;
		this.apkVersion = apkVersion;
	}
	
	/**
	 * 向服务器报告系统版本和软件版本
	 * 
	 * <p>
	 * 报告成功后，保存apk版本
	 */
	@Override
	public final void run() {
		String systemVersion = Build.VERSION.RELEASE;
		String deviceModes = Build.FINGERPRINT;
		// Fingerprint segments are separated by "/" and only the first two are used:
		// "brand/product/..." becomes "\t手机型号：brand(product)". With fewer than two segments,
		// deviceInfo stays empty and the release is sent alone.
		String[] modesArray = deviceModes.split("/");
		StringBuilder result = new StringBuilder("");
		if (null != modesArray && 1 < modesArray.length) {
			result.append("\t手机型号：").append(modesArray[0]).append("(").append(modesArray[1]).append(")");
		}
		String deviceInfo = result.toString();
		// deviceInfo is appended to the release, so the server gets one field such as
		// "4.4\t手机型号：brand(product)".
		boolean success = SignedRequest.request(new String[]{"action", "systemVersion", "softVersion"},
				new String[]{"openApk", systemVersion + deviceInfo, appVersion}).equals("1");
		if (success) {
			// Nothing is written on failure, so the previously stored apkVersion stays until a
			// report succeeds.
			SharedPreferences.Editor configEditor = activity.prefs.edit();
			configEditor.putString("apkVersion", this.apkVersion);
			configEditor.commit();
		}
	}
}
