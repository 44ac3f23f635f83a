/*
 * Fetches the contact details for the activity's userId in the background, showing downloadDialog
 * while the request runs and cancelling it at the end on every path. A message of "1" marks
 * success: the details fill the contact views, the contact layout replaces the download section,
 * and showContactNumber runs; any other message is shown to the user as is.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.ContactDownInfo;

/**
 * 下载简历联系方式任务
 */
final class ContactDownloadTask extends AsyncTask {
	
	final ResumeShowActivity activity;
	
	ContactDownloadTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return activity.resumeApi.getContactInfo(activity.userId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ContactDownInfo info = (ContactDownInfo) result;
		// Null means the request itself failed, as distinct from a server message.
		if(info == null) {
			CommonUi.showToast(activity.context, R.string.resumeShow_downloadError);
		}else if(info.getMsg().equals("1")) {
			activity.mobilePhone = info.getMobilePhone();//联系手机
			activity.contactPhone = info.getContactPhone();//联系电话
			((TextView) activity.findViewById(R.id.rs_contact_email)).setText(info.getEmail());
			((TextView) activity.findViewById(R.id.rs_contact_mobile)).setText(activity.mobilePhone);
			((TextView) activity.findViewById(R.id.rs_contact_phone)).setText(activity.contactPhone);
			((TextView) activity.findViewById(R.id.rs_contact_homePage)).setText(info.getHomepage());
			((TextView) activity.findViewById(R.id.rs_contact_imNumber)).setText(info.getIMNumber());
			((TextView) activity.findViewById(R.id.rs_contact_zipcode)).setText(info.getZipCode());
			// Swapping visibility hides the download section once the details are in, so its
			// button is gone from view.
			activity.contactShowLayout.setVisibility(View.VISIBLE);
			activity.contactDownloadSection.setVisibility(View.GONE);
			activity.showContactNumber();
		}else {
			Toast.makeText(activity.context, info.getMsg(), Toast.LENGTH_LONG).show();
		}
		activity.downloadDialog.cancel();
	}

	@Override
	protected final void onPreExecute() {
		activity.downloadDialog.show();
	}
}
