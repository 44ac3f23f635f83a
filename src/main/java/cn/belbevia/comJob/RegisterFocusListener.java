package cn.belbevia.comJob;

import android.view.View;

/**
 * Validates each registration field when it loses focus; gaining focus does nothing.
 */
final class RegisterFocusListener implements
		android.view.View.OnFocusChangeListener {
	final RegisterActivity activity;

	RegisterFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			;
		} else {
			switch (view.getId()) {
			case R.id.edit_reg_userName:
				// Stores the trimmed name first so CheckUserNameTask can copy it into companyName.
				activity.userName = activity.userNameEdit.getText()
						.toString().trim();
				activity.checkUserName(activity.companyName,
						activity.userName);
				break;
			case R.id.edit_reg_pwd:
				activity.checkPwd1();
				break;
			case R.id.edit_reg_pwd2:
				activity.checkPwd2();
				break;
			case R.id.edit_reg_mobile:
				activity.checkMobile();
				break;
			}
		}
	}
}
