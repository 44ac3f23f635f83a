/*
 * Provides two static helpers: one closes an Activity and clears the session, and the other
 * decides from a stored weekday list whether pushes may be sent today.
 */
package cn.belbevia.comJob.local;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class AppHelper {
	
	/**
	 * The context must be an Activity or the cast throws; the Activity is finished before Session
	 * is cleared.
	 */
	public static void exitActivity(Context context) {
		((Activity) context).finish();
		Session.clear();
	}
	
	/**
	 * 判断今天是否可以推送
	 */
	public static boolean isPushAllowedToday(Context context) {
		boolean isAllowed = true;
		String filterWeek = PreferenceManager.getDefaultSharedPreferences(context).getString("set_push_week", "");
		// An empty setting blocks no day. For a stored "1,7," the searched text is ",1,7,"; on
		// Sunday DAY_OF_WEEK is 1, so ",1," is found and pushes are refused. Each listed day must
		// be followed by a comma to match.
		if(filterWeek.length() != 0) {
			int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			String todayText = "," + today + ",";
			String present = "," + filterWeek;
			int index = present.indexOf(todayText);
			if(index >= 0) {
				isAllowed = false;
			}
		}
		return isAllowed;
	}
	
}
