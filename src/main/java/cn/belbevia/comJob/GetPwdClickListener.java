/*
 * Routes clicks on the password-recovery screen through three steps. Search checks the mobile
 * number and runs GetPwdInfoTask. Get-code registers the SMS receiver and runs SendCheckCodeTask.
 * Check-code requires six digits and runs CheckCodeTask. Each task reads its input from activity
 * fields, so those fields are assigned here before execute.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.util.CommonUtils;

final class GetPwdClickListener implements View.OnClickListener {
	final GetPwdActivity activity;

	GetPwdClickListener(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.getpass_search:
			this.activity.mobile = this.activity.mobileInput.getText().toString().trim();
			if (CommonUtils.isPhoneNumber(this.activity.mobile)) {
				if (CommonUi.checkNetwork(this.activity.context)) {
					this.activity.infoTask = new GetPwdInfoTask(
							this.activity);
					this.activity.infoTask.execute(new Void[0]);
				}
			} else {
				CommonUi.showToast(this.activity.context,
						R.string.comm_mobile_invalid);
			}
			break;
		case R.id.but_getPwd_getCode:
			// Needs a positive comId, which GetPwdInfoTask sets from the lookup reply.
			if ((this.activity.comId > 0) && (CommonUi.checkNetwork(this.activity.context))) {
				// The receiver is registered before the request is sent, so an SMS arriving
				// quickly can still fill the code field.
				GetPwdActivity.markReceiverRegistered(this.activity);
				this.activity.registerReceiver(this.activity.smsReceiver,
						this.activity.smsFilter);
				new SendCheckCodeTask(this.activity).execute(new Void[0]);
			}
			break;
		case R.id.but_getPwd_checkCode:
			this.activity.checkCode = this.activity.checkCodeInput.getText().toString().trim();
			// The whole trimmed text must be exactly six digits: "123456" passes, while "12345" or
			// "1234567" shows the error toast.
			if (this.activity.checkCode.matches("\\d{6}")) {
				if (CommonUi.checkNetwork(this.activity.context)) {
					new CheckCodeTask(this.activity).execute(new Void[0]);
				}
			} else {
				CommonUi.showToast(this.activity.context, R.string.getpwd_check_error);
			}
			break;
		case R.id.comm_left:
			this.activity.finish();
		}
	}
}
