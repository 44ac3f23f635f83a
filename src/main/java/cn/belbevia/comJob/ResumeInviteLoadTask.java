/*
 * Loads page currentPage of the invitations through dataClient for the stored ids and appends the
 * results to activity.list.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeInviteLoadTask extends AsyncTask {
	final ResumeInviteActivity activity;

	ResumeInviteLoadTask(ResumeInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.dataClient.getInviteResumes(activity.ids, activity.currentPage);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List infoList = (List) result;
		if (infoList != null && infoList.size() > 0) {
			activity.list.addAll(infoList);
			activity.adapter.notifyDataSetChanged();
		} else {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		}
		// On the last page the footer is removed. A null or empty result shows the empty-data
		// toast first and leaves the list unchanged.
		if (activity.currentPage == activity.pageCount) {
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
