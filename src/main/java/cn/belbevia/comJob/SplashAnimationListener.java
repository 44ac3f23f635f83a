/*
 * When the splash animation ends, compares the version name stored under APP_SHOW_NEW_FEATURE with
 * the installed one. On a mismatch it opens NewFeaturesActivity with openFirst set to true and
 * records the current version. Otherwise it opens LoginActivity.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import cn.belbevia.comJob.util.CommonUtils;

/**
 * 启动动画监听器
 *
 * <p>
 * 动画结束后，转到新特性介绍界面或Login界面
 */
final class SplashAnimationListener implements Animation.AnimationListener {

	/**
	 * MainActivity
	 */
	final MainActivity activity;
	
	SplashAnimationListener (MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 动画结束后
	 *
	 * <p>
	 * 当前版本未显示过新特性时转到介绍界面，并记录该版本
	 * 否则转到Login界面
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		String versionShared = activity.prefs.getString("APP_SHOW_NEW_FEATURE", "");
		String versionApk = CommonUtils.getVersionName(activity.context);
		// With "1.2" stored and "1.3" installed, the features screen opens and "1.3" is saved, so
		// later launches of 1.3 go straight to login.
		if (!versionShared.equals(versionApk)) {
			Intent featureIntent = new Intent(activity.context, NewFeaturesActivity.class);
			featureIntent.putExtra("openFirst", true);
			activity.startActivity(featureIntent);
			SharedPreferences.Editor configEditor = activity.prefs.edit();
			configEditor.putString("APP_SHOW_NEW_FEATURE", versionApk);
			configEditor.commit();
		} else {
			activity.startActivity(new Intent(activity.context, LoginActivity.class));
		}
		// Finishing after either startActivity removes the splash screen from the back stack in
		// both branches.
		activity.finish();
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
}
