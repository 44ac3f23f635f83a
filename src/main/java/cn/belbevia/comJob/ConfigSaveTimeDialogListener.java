/*
 * Saves the push time window chosen in ConfigActivity when the dialog button is pressed, then
 * shows the activity's prepared summary on timePref.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ConfigSaveTimeDialogListener implements DialogInterface.OnClickListener {
	final ConfigActivity activity;

	ConfigSaveTimeDialogListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = this.activity.prefs.edit();
		editor.putInt("set_push_time_begin", this.activity.startHour);
		editor.putInt("set_push_time_last", this.activity.lastHours);
		// commit writes synchronously, so the summary is only updated after the values are on
		// disk.
		editor.commit();
		this.activity.timePref.setSummary(this.activity.timeSummary);
	}
}
