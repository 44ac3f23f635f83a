/*
 * Holds app-wide static settings: the OS release string, a replaceable key with getter and setter,
 * a version name and code, and a helper that signs request data.
 */
package cn.belbevia.comJob.local;

import android.os.Build;

import cn.belbevia.comJob.util.CommonUtils;

public final class AppConfig {
	
	/**
	 * 操作系统版本
	 */
	public static final String release = Build.VERSION.RELEASE;
	
	private static String key = "this is a test key";
	
	public static String versionName = "0";
	
	public static int versionCode = 0;
	
	/**
	 * 对数据加密钥后生成签名
	 */
	public static String sign(String data) {
		// A fixed suffix is appended to the data before it goes to CommonUtils.md5Hex, so the
		// signature covers both.
		return CommonUtils.md5Hex(data + "YOUR_SIGN_SECRET");
	}
	
	public static String getKey() {
		return key;
	}
	
	public static void setKey(String key) {
		AppConfig.key = key;
	}
}
