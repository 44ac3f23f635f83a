/*
 * Vetoes a weekday change whose value equals the whole array_weekValue list joined, plus a
 * trailing comma, and shows pushCloseDialog instead. Returning false keeps the old value.
 */
package cn.belbevia.comJob;

import android.preference.Preference;

import cn.belbevia.comJob.util.CommonUtils;

final class ConfigWeekPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final ConfigActivity activity;

	ConfigWeekPreferenceChangeListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean isReady = true;
		// This is an exact string comparison, so the same days in another order, or without the
		// final comma, do not match.
		if (newValue
				.toString()
				.equals(CommonUtils
						.joinWithComma(this.activity.context
								.getResources().getStringArray(
										R.array.array_weekValue))
						+ ",")) {
			isReady = false;
			this.activity.pushCloseDialog.show();
		}
		return isReady;
	}
}
