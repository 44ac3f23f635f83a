/*
 * Fetches paging info for the applications list and sets up the list. A null result or a pageCount
 * of zero shows the empty-data toast. Otherwise ids and pageCount are stored on the activity,
 * where ResumeApplyLoadTask reads them, and initListView is called.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.local.CommonUi;

final class ResumeApplyPageTask extends AsyncTask {
	final ResumeApplyActivity activity;

	ResumeApplyPageTask(ResumeApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.api.getApplyPageInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		PageInfo pageInfo = (PageInfo) result;
		activity.progressDialog.cancel();
		// loaded is set whether or not data came back, after the progress dialog is cancelled.
		activity.loaded = true;
		if (pageInfo == null || pageInfo.getPageCount() == 0) {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		} else {
			activity.pageInfo = pageInfo;
			activity.ids = activity.pageInfo.getIds();
			activity.pageCount = activity.pageInfo.getPageCount();
			activity.initListView();
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
