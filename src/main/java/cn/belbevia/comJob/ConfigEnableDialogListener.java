package cn.belbevia.comJob;

import android.content.DialogInterface;

final class ConfigEnableDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final ConfigActivity activity;

	ConfigEnableDialogListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only re-checks the switch. Push is not restarted here.
		this.activity.pushEnablePref.setChecked(true);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The back key keeps push on, as the cancel button does.
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
