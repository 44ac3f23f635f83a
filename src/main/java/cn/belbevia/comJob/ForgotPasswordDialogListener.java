/*
 * Opens GetPwdActivity from a login-screen dialog, whichever button was pressed.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;
import android.content.Intent;

final class ForgotPasswordDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	ForgotPasswordDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(LoginActivity.context, GetPwdActivity.class);
		this.activity.startActivity(intent);
	}
}
