/*
 * Loads the services info in the background. onPreExecute hides the content view and shows the
 * progress dialog, and doInBackground calls api.getServicesInfo. onPostExecute either displays the
 * result and keeps it in Session.servicesInfo, or shows a request-error toast when it is null.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;
import android.view.View;

import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.ServicesInfo;

/**
 * 增值服务信息Task
 */
final class MoreServicesLoadTask extends AsyncTask<Object, Object, Object> {
    
	final MoreServicesActivity activity;
	
	MoreServicesLoadTask(MoreServicesActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * 执行操作
	 */
	@Override
	protected final Object doInBackground(Object ...params) {
		return activity.api.getServicesInfo();
	}

	/**
	 * 操作后处理
	 */
	@Override
	protected final void onPostExecute(Object params) {
		
		ServicesInfo servicesInfo = (ServicesInfo) params;
		if (null != servicesInfo) {
			activity.showServices(servicesInfo);
			Session.servicesInfo = servicesInfo;
		} else {
			CommonUi.showToast(activity.context, R.string.comm_requestError);
		}
		// Runs on both paths, so the dialog closes whether or not the request succeeded.
		activity.progressDialog.cancel();
	}

	/**
	 * 操作前准备
	 */
	@Override
	protected final void onPreExecute() {
		activity.contentView.setVisibility(View.INVISIBLE);
		activity.progressDialog.show();
	}
}
