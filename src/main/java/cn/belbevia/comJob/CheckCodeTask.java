/*
 * Verifies the six-digit SMS code with the server for the password-reset flow. doInBackground
 * posts checkMobileCode with the activity's checkCode and comId and parses the reply as an int.
 * onPostExecute dismisses the progress dialog shown by onPreExecute. On 1 it opens
 * ResetPwdActivity with the code, company id and user name; -4 and every other value show
 * different toasts.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.os.AsyncTask;

import cn.belbevia.comJob.api.SignedRequest;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.util.CommonUtils;

final class CheckCodeTask extends AsyncTask<Object, Void, Object> {
	final GetPwdActivity activity;

	CheckCodeTask(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// These fields are read on the background thread, so GetPwdClickListener sets them before
		// calling execute.
		String checkCode = this.activity.checkCode;
		int comId = this.activity.comId;
		return CommonUtils
				.parseIntSafe(SignedRequest.postCompanyFixedKey(new String[] {
						"action", "checkCode",
						"comId" }, new String[] { "checkMobileCode", checkCode,comId+""
						}));
	}

	@Override
	protected void onPostExecute(Object result) {
		Integer code = (Integer) result;
		this.activity.progressDialog.dismiss();
		if (code.intValue() == 1) {
			Intent intent = new Intent(this.activity.context,
					ResetPwdActivity.class);
			intent.putExtra("GETPWD_CHECKCODE", this.activity.checkCode);
			intent.putExtra("GETPWD_COMID", this.activity.comId);
			intent.putExtra("GETPWD_USERNAME", this.activity.userName);
			this.activity.startActivity(intent);
		} else if (code.intValue() == -4) {
			CommonUi.showToast(this.activity.context, R.string.getpwd_check_invalid);
		} else {
			CommonUi.showToast(this.activity.context, R.string.getpwd_check_error);
		}
	}

	@Override
	protected void onPreExecute() {
		this.activity.progressDialog.show();
	}
}
