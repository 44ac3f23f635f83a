/*
 * Loads one page of applications in the background through activity.api. It uses the ids and
 * currentPage stored on the activity and appends the results to the shared items list.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;

/**
 * Fetches one page of applications for ids and currentPage and appends it.
 */
final class ResumeApplyLoadTask extends AsyncTask {
	final ResumeApplyActivity activity;

	ResumeApplyLoadTask(ResumeApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.api.getApplyResumes(activity.ids, activity.currentPage);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List infoList = (List) result;
		if (infoList != null && infoList.size() > 0) {
			activity.items.addAll(infoList);
			activity.adapter.notifyDataSetChanged();
		} else {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		}
		// When currentPage equals pageCount, the footer is removed. A null or empty page shows the
		// empty-data toast and still reaches this check.
		if (activity.currentPage == activity.pageCount) {
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
