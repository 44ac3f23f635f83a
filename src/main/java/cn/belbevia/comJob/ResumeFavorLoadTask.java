/*
 * Loads page currentPage of the favourite resumes through dataClient for the stored ids and
 * appends the results to activity.list.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import java.util.List;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeFavorLoadTask extends AsyncTask {
	final ResumeFavorActivity activity;

	ResumeFavorLoadTask(ResumeFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.dataClient.getFavorResumes(activity.ids, activity.currentPage);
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
		// Unlike the applications and downloads loaders, this loader cancels the progress dialog
		// once the page arrives.
		activity.progressDialog.cancel();
		// On the last page the footer is removed.
		if (activity.currentPage == activity.pageCount) {
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
