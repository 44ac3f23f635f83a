/*
 * Fetches paging info for downloaded resumes and then starts the first page load. A null result or
 * zero pages shows only a toast. Otherwise ids and pageCount are stored on the activity before
 * initListView runs. The ResumeDownLoadTask started next reads them, so this order must hold.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.local.CommonUi;

final class ResumeDownPageTask extends AsyncTask {
	final ResumeDownActivity activity;

	ResumeDownPageTask(ResumeDownActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.api.getDownPageInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		PageInfo pageInfo = (PageInfo) result;
		activity.progressDialog.cancel();
		if (pageInfo == null || pageInfo.getPageCount() == 0) {
			CommonUi.showToast(activity.context, R.string.comm_emptyData);
		} else {
			activity.pageInfo = pageInfo;
			activity.ids = activity.pageInfo.getIds();
			activity.pageCount = activity.pageInfo.getPageCount();
			// Login and network are checked again after the background request. If they fail, the
			// paging info stays stored but no list is built or loaded.
			if (CommonUi.checkLoginAndNetwork(activity.context)) {
				activity.initListView();
				activity.loadTask = new ResumeDownLoadTask(activity);
				activity.loadTask.execute(new String[0]);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
	}
}
