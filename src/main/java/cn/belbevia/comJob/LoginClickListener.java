/*
 * Handles the login screen's buttons. Login checks the network, trims the name and password, and
 * needs at least three characters in each. The loginInProgress flag lets only one login start at a
 * time. Register opens RegisterActivity, and more opens moreButton's context menu.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.but_login:
			if (CommonUi.checkNetwork(LoginActivity.context)) {
				this.activity.userName = this.activity.userNameInput
						.getText().toString().trim();
				this.activity.userPwd = this.activity.userPwdInput
						.getText().toString().trim();
				if (this.activity.userName.length() < 3) {
					CommonUi.showToast(LoginActivity.context,
							R.string.login_userNameTip);
				} else if (this.activity.userPwd.length() < 3) {
					CommonUi.showToast(LoginActivity.context,
							R.string.login_userPwdTip);
					this.activity.userPwdInput.requestFocus();
				} else if (!this.activity.loginInProgress) {
					// Set before any task starts; failure paths and cancel listeners clear it
					// again.
					this.activity.loginInProgress = true;

					// the masked placeholder means the stored password is used
					if ((this.activity.autoLoginAllowed)
							&& (this.activity.userPwd
									.equals("*********"))) {
						this.activity.autoLogin();
					} else {
						// Cleared so that AutoLoginTask's dialog choice and later clicks treat
						// this as a typed login.
						this.activity.autoLoginAllowed = false;
						this.activity.loginTask = new LoginTask(this.activity);
						this.activity.loginTask
								.execute(new String[] {
										this.activity.userName,
										this.activity.userPwd });
					}
				}
			}
			break;
		case R.id.but_register:
			if (CommonUi.checkNetwork(LoginActivity.context)) {
				Intent intent = new Intent(LoginActivity.context,
						RegisterActivity.class);
				this.activity.startActivity(intent);
			}
			break;
		case R.id.but_login_more:
			this.activity.openContextMenu(this.activity.moreButton);
		}
	}
}
