package cn.belbevia.comJob;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class LoginTaskCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginTaskCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A retry of the stored login (AutoLoginTask) shows this dialog too, while no LoginTask runs.
		AsyncTask task = this.activity.loginTask;
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
			task = this.activity.autoLoginTask;
		}
		// Only a successful cancel dismisses the dialog and allows another login.
		if (task.cancel(true)) {
			dialog.dismiss();
			this.activity.loginInProgress = false;
		}
	}
}
