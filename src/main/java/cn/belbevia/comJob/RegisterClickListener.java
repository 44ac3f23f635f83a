/*
 * Routes clicks on the registration screen: submit, job download and the left header button.
 * Submit first checks the network and the company name. It then runs the field checks in a fixed
 * order: user name flag, password, repeat password, mobile. It focuses the first field that fails
 * and stops there. When all checks pass, it starts RegisterTask.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.JobUpdater;

final class RegisterClickListener implements android.view.View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_reg_submit:
			if (CommonUi.checkNetwork(activity.context)) {
				// The trimmed company name is sent as the fourth request value; an empty name stops
				// the submit.
				String comName = activity.companyNameEdit.getText().toString().trim();
				if (comName.length() == 0) {
					activity.companyNameEdit.requestFocus();
					return;
				}
				// fieldValid[0] is set by CheckUserNameTask. When it is false, the name is re-read
				// and checked again and this submit is dropped, so the user must press submit
				// again after the check finishes.
				if (!activity.fieldValid[0]) {
					activity.userName = activity.userNameEdit.getText()
							.toString().trim();
					RegisterActivity.checkUserName(activity, activity.checkedUserName,
							activity.userName);
					activity.userNameEdit.requestFocus();
					return;
				} else if (!RegisterActivity.checkPwd(activity)) {
					activity.pwdEdit.requestFocus();
					return;
				} else if (!RegisterActivity.checkPwd2(activity)) {
					activity.pwd2Edit.requestFocus();
					return;
				} else if (!RegisterActivity.checkMobile(activity)) {
					activity.mobileEdit.requestFocus();
					return;
				} else {
					// checkedUserName is the user name last checked by CheckUserNameTask.
					activity.submitTask = new RegisterTask(activity);
					// Order matters here: RegisterTask reads indexes 0 to 3 as userName, userPwd,
					// mobile and comName. The password and mobile come from the activity fields,
					// not from the edit boxes.
					activity.submitTask.execute(new String[] {
							activity.checkedUserName, activity.pwd2,
							activity.mobile, comName });
				}
			}
			break;
		case R.id.txt_reg_downJob:
			if (CommonUi.checkNetwork(activity.context)) {
				// A new JobUpdater replaces any earlier one stored on the activity before
				// checkUpdate runs.
				activity.jobUpdater = new JobUpdater(
						activity.context);
				activity.jobUpdater.checkUpdate();
			}
			break;
		case R.id.comm_left:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
