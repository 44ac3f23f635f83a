/*
 * Turns push off from a dialog button: it unchecks the push preference, stops the push manager,
 * then asks ConfigActivity to refresh which push settings are enabled.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;

final class ConfigDisableDialogListener implements
		DialogInterface.OnClickListener {
	final ConfigActivity activity;

	ConfigDisableDialogListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.pushEnablePref.setChecked(false);
		activity.pushManager.stopPush();
		activity.updatePushPrefsEnabled();
	}
}
