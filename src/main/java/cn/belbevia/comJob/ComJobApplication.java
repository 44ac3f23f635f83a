package cn.belbevia.comJob;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.util.CommonUtils;

public class ComJobApplication extends Application {
	private Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		PackageInfo packInfo = CommonUtils.getPackageInfo(context);
		// Package info may be unavailable; AppConfig.versionCode and AppConfig.versionName then
		// keep their defaults. MainActivity compares versionName with the saved apkVersion.
		if (packInfo != null) {
			AppConfig.versionCode = packInfo.versionCode;
			AppConfig.versionName = packInfo.versionName;
		}
	}
}
