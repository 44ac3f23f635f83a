/*
 * Handles a push broadcast in three steps. It reads the default shared preferences, then requires
 * push to be enabled, today to be allowed by AppHelper, and the current hour to be outside the
 * quiet window. Only then does it start PushNotifyTask on a new thread, passing this receiver.
 */
package cn.belbevia.comJob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import cn.belbevia.comJob.local.AppHelper;

/**
 * 接收推送通知的广播：推送开启且不在免打扰星期、静音时段内时，向网站取消息并提醒
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
	Context context;
	SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing set_push_enable counts as enabled. The conditions short-circuit, so the
		// quiet-hour check only runs when the first two pass.
		if (preferences.getBoolean("set_push_enable", true) && AppHelper.isPushAllowedToday(context)
				&& !isQuietHour(preferences, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) {
			// onReceive runs on the main thread, so the task is handed to a separate thread rather
			// than run inline.
			new Thread(new PushNotifyTask(this)).start();
		}
	}

	/**
	 * 静音时段：每天从set_push_time_begin点起共set_push_time_last小时，可跨过午夜（默认20点到次日8点）
	 */
	static boolean isQuietHour(SharedPreferences preferences, int hour) {
		int begin = preferences.getInt("set_push_time_begin", 20);
		int last = preferences.getInt("set_push_time_last", 12);
		// Measures how many hours the current hour lies after begin, wrapping at midnight. The +24
		// keeps the left side non-negative when hour < begin. With begin 20 and last 12: hour 23
		// gives 3 < 12, which is quiet. Hour 7 gives 11, also quiet. Hour 8 gives 12, which is not
		// quiet.
		return (hour - begin + 24) % 24 < last;
	}
}
