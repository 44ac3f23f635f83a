/*
 * Loads page currentPage of the downloaded resumes for the stored ids and appends the results to
 * items.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeDownLoadTask extends AsyncTask {
	final ResumeDownActivity activity;

	ResumeDownLoadTask(ResumeDownActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.api.getDownResumes(activity.ids, activity.currentPage);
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
		// On the last page the footer is removed. A null or empty result shows the empty-data
		// toast and leaves items unchanged.
		if (activity.currentPage == activity.pageCount) {
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
