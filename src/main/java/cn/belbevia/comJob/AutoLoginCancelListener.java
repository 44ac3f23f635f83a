package cn.belbevia.comJob;

import android.content.DialogInterface;

final class AutoLoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	AutoLoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only a successful cancel of the auto-login (autoLoginTask) dismisses the dialog and
		// allows another login; the masked password then repeats the stored login.
		if (this.activity.autoLoginTask.cancel(true)) {
			dialog.dismiss();
			this.activity.loginInProgress = false;
			this.activity.autoLoginAllowed = true;
		}
	}
}
