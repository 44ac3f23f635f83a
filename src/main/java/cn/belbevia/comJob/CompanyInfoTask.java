/*
 * Loads company information in the background while requestDialog is shown, caches the result in
 * Session.companyInfo, and on success calls the activity's sendInviteMessage with the refresh flag
 * given at start.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.model.CompanyInfo;

/**
 * 获取企业信息任务，结果由Session对象缓存
 */
final class CompanyInfoTask extends AsyncTask {
	private boolean refresh;
	final ResumeShowActivity activity;
	
	CompanyInfoTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// Needs a Boolean array as argument, because the cast fails on a plain Object array; the
		// flag is kept in a field for onPostExecute.
		refresh = ((Boolean[]) params)[0].booleanValue();
		return activity.companyApi.loadCompanyInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CompanyInfo info = (CompanyInfo) result;
		// The dialog closes on both outcomes, and the cache is then written even with null, so a
		// failed load also clears earlier company data.
		activity.requestDialog.dismiss();
		// 缓存数据到内存中
		Session.companyInfo = info;
		if(info == null) {
			CommonUi.showToast(activity.context, R.string.comm_requestError);
		}else {
			activity.sendInviteMessage(refresh);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.requestDialog.show();
	}
}
