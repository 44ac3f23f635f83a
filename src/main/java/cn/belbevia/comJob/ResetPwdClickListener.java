/*
 * Validates the new password pair on the reset screen and starts ResetPwdTask when it passes. The
 * left header button goes back instead. The checks run in order and stop at the first failure with
 * a toast and focus on the failing field.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class ResetPwdClickListener implements android.view.View.OnClickListener {
	final ResetPwdActivity activity;

	ResetPwdClickListener(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_getPwd_reset_submit:
			String pwd = activity.pwdEdit.getText().toString().trim();
			String pwd2 = activity.pwd2Edit.getText().toString().trim();
			// Length is checked after trimming; 6 to 16 characters inclusive is accepted.
			if (pwd.length() < 6 || pwd.length() > 16) {
				CommonUi.showToast(activity.context,
						R.string.getpwd_reset_pwd);
				activity.pwdEdit.requestFocus();
				return;
			}
			// Rejects a password made only of letters or only of digits: "abcdef" and "123456"
			// fail, while "abc123" passes. Passwords containing other characters also pass.
			if (pwd.matches("^([a-zA-Z]+|\\d+)$")) {
				CommonUi.showToast(activity.context,
						R.string.getpwd_reset_pwd_invalid);
				activity.pwdEdit.requestFocus();
				return;
			}
			if (pwd2.length() < 6 || pwd2.length() > 16) {
				CommonUi.showToast(activity.context,
						R.string.getpwd_reset_pwd);
				activity.pwd2Edit.requestFocus();
				return;
			}
			if (!pwd.equals(pwd2)) {
				CommonUi.showToast(activity.context,
						R.string.getpwd_reset_pwd_noEqual);
				activity.pwd2Edit.requestFocus();
			} else {
				// ResetPwdTask reads newPwd from the activity, not from the execute arguments, so
				// it must be set before execute.
				activity.newPwd = pwd2;
				if (CommonUi.checkNetwork(activity.context)) {
					(new ResetPwdTask(activity)).execute(new String[0]);
				}
			}
			break;
		case R.id.comm_left:
			activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}
