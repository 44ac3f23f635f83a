package cn.belbevia.comJob;

import android.content.DialogInterface;

final class LoginTaskCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginTaskCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only a successful cancel dismisses the dialog and allows another login.
		if (this.activity.loginTask.cancel(true)) {
			dialog.dismiss();
			this.activity.loginInProgress = false;
		}
	}
}
