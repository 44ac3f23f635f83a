/*
 * Runs field validation when a registration field loses focus, so errors show before submit.
 * Gaining focus does nothing. The user name case starts an asynchronous server check. The
 * password, repeat password and mobile cases call RegisterActivity's checks and ignore their
 * boolean results.
 */
package cn.belbevia.comJob;

import android.view.View;

final class RegisterFocusListener implements
		android.view.View.OnFocusChangeListener {
	final RegisterActivity activity;

	RegisterFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			switch (view.getId()) {
			case R.id.edit_reg_userName:
				// Stores the trimmed name first so CheckUserNameTask can copy it into
				// checkedUserName.
				activity.userName = activity.userNameEdit.getText()
						.toString().trim();
				RegisterActivity.checkUserName(activity, activity.checkedUserName,
						activity.userName);
				break;
			case R.id.edit_reg_pwd:
				RegisterActivity.checkPwd(activity);
				break;
			case R.id.edit_reg_pwd2:
				RegisterActivity.checkPwd2(activity);
				break;
			case R.id.edit_reg_mobile:
				RegisterActivity.checkMobile(activity);
				break;
			}
		}
	}
}
