/*
 * Looks up the account tied to the entered mobile number. A null result hides the result layout
 * and shows otherText. Otherwise it keeps userName and comId for the later steps, shows a message
 * built from the company name and a masked user name, and saves the mobile number to preferences.
 */
package cn.belbevia.comJob;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.model.GetPwdInfo;
import cn.belbevia.comJob.util.CommonUtils;

final class GetPwdInfoTask extends AsyncTask<Object, Void, Object> {
	final GetPwdActivity activity;

	GetPwdInfoTask(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ServiceApi.getPwdInfo(this.activity.mobile);
	}

	@Override
	protected void onPostExecute(Object result) {
		GetPwdInfo info = (GetPwdInfo) result;
		this.activity.progressDialog.dismiss();
		if (info == null) {
			this.activity.resultLayout.setVisibility(View.GONE);
			this.activity.otherText.setVisibility(View.VISIBLE);
		} else {
			String text = info.getContent();
			this.activity.userName = info.getUserName();
			String comName = info.getComName();
			// comId must be positive here for the get-code button to send anything.
			this.activity.comId = CommonUtils.parseIntSafe(info.getComId());
			int length = this.activity.userName.length();
			String userName = this.activity.userName;
			// mask the middle of longer user names
			if (length > 4) {
				// For example, "abcdefgh" has length 8, so start is 3 and the middle is "def",
				// giving "abc***gh". replace swaps every occurrence of the middle, and names of
				// four characters or fewer are shown whole.
				int start = length / 2 - 1;
				String middle = userName.substring(start, start + 3);
				userName = userName.replace(middle, "***");
			}
			// The server's content is a format string that takes the company name, then the user
			// name.
			text = String.format(text, comName, userName);
			this.activity.resultText.setText(text);
			this.activity.resultLayout.setVisibility(View.VISIBLE);
			this.activity.otherText.setVisibility(View.GONE);
			SharedPreferences.Editor editor = this.activity.prefs.edit();
			editor.putString("CONFIG_USER_MOBILE", this.activity.mobile);
			editor.commit();
		}
	}

	@Override
	protected void onPreExecute() {
		this.activity.progressDialog.show();
	}
}
