/*
 * Shows the splash screen on each launch. It clears Session, adds a desktop shortcut the first
 * time, reports a changed app version in the background, and fades in the index image. The
 * shortcut is broadcast only while the openFirst pref is absent, and writing that pref afterwards
 * limits it to one attempt. When the two-second fade runs, its listener, SplashAnimationListener,
 * is notified.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.util.CommonUtils;

public class MainActivity extends Activity {
	Context context;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		setContentView(R.layout.activity_main);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 清除运行时会话数据
		Session.clear();
		// 初次打开程序，放置桌面快捷方式
		if (!prefs.contains("openFirst")) {
			final Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// set name for shortcut
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.app_name));
			// Asks the launcher not to add a second icon with the same name.
			shortcut.putExtra("duplicate", false);
			final String pkg = context.getPackageName();
			final Intent launcher = new Intent();
			launcher.setAction(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// The shortcut launches this splash activity as a launcher entry with NEW_TASK and
			// RESET_TASK_IF_NEEDED.
			launcher.setComponent(new ComponentName(pkg,MainActivity.class.getName()));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcher);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(context,R.drawable.ic_launcher));
			sendBroadcast(shortcut);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("openFirst", 1);
			editor.commit();
		}
		String version = prefs.getString("apkVersion", "");
		String current = AppConfig.versionName;
		// This only runs when the saved apkVersion differs from AppConfig.versionName and a network
		// is connected. On first run the report is just the current version. On upgrade it is
		// current plus "\tlastVersion:" plus the saved version, e.g. B and A give
		// "B\tlastVersion:A".
		if (!version.equals(current) && CommonUtils.isNetworkConnected(context)) {
			if (version.length() == 0)
				version = current;
			else
				version = current + "\tlastVersion:" + version;
			// Runs on a plain thread so the report does not hold up the splash. ApkVersionUpdater
			// gets both the report text and the bare current version.
			new Thread(new ApkVersionUpdater(this, version, current)).start(); 
		}
		AlphaAnimation alphaAnim = new AlphaAnimation(0.7f, 1.0f);
		alphaAnim.setDuration(2000);
		alphaAnim.setAnimationListener(new SplashAnimationListener(this));
		ImageView indexImageView = (ImageView) findViewById(R.id.img_index);
		indexImageView.startAnimation(alphaAnim);
	}
}
