package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.api.CompanyApi;
import cn.belbevia.comJob.model.SearchInitInfo;

/**
 * Runs after a successful login and passes the fetched info to openGroupPage on the UI thread.
 */
final class SearchInitTask extends AsyncTask {

	private final LoginActivity activity;

	SearchInitTask (LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return CompanyApi.getSearchInitInfo("1");
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		SearchInitInfo info = (SearchInitInfo) result;
		LoginActivity.openGroupPage(activity, info);
	}
}
