/*
 * Asks the server to text a reset code to mobile for comId. On 1 it sets the countdown, starts it,
 * confirms with a toast and shows the code entry. On -4 or any other value it shows that case's
 * toast and hides the entry.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;
import android.view.View;

import cn.belbevia.comJob.api.SignedRequest;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.util.CommonUtils;

final class SendCheckCodeTask extends AsyncTask<Object, Void, Object> {
	final GetPwdActivity activity;

	SendCheckCodeTask(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String mobile = this.activity.mobile;
		int comId = this.activity.comId;
		return CommonUtils
				.parseIntSafe(SignedRequest.postCompanyFixedKey(new String[] {
						"action", "mobile",
						"comId" }, new String[] { "sendGetPwdCheckCode", mobile,comId+""
						}));
	}

	@Override
	protected void onPostExecute(Object result) {
		Integer code = (Integer) result;
		this.activity.progressDialog.dismiss();
		if (code.intValue() == 1) {
			// GetPwdCountdownRunnable reads this count, so it must be set before startCountdown
			// runs; the resend button then stays disabled for 180 one-second ticks.
			Session.count = 180;
			this.activity.startCountdown();
			CommonUi.showToast(this.activity.context, R.string.getpwd_check_sendCheckCode);
			this.activity.checkCodeLayout.setVisibility(View.VISIBLE);
		} else if (code.intValue() == -4) {
			CommonUi.showToast(this.activity.context, R.string.getpwd_check_timeToMuch);
			this.activity.checkCodeLayout.setVisibility(View.GONE);
		} else {
			CommonUi.showToast(this.activity.context, R.string.getpwd_check_sendError);
			this.activity.checkCodeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPreExecute() {
		this.activity.progressDialog.show();
	}
}
