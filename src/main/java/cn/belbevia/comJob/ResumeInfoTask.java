/*
 * Requests the resume for resumeId and viewFrom in the background and, on success, stores it on
 * the activity, fills the basic and section views and reveals scrollView; requestDialog is shown
 * before the request and cancelled on both outcomes.
 */
package cn.belbevia.comJob;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.belbevia.comJob.model.ResumeInfo;

/**
 * 请求查看简历详细信息任务
 */
final class ResumeInfoTask extends AsyncTask {
	
	final ResumeShowActivity activity;

	ResumeInfoTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 请求取得简历详细信息对象
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return activity.resumeApi.getResumeInfo(activity.resumeId, activity.viewFrom);
	}

	/**
	 * 获取简历信息成功后更新界面
	 */
	@Override
	protected final void onPostExecute(Object result) {
		ResumeInfo info = (ResumeInfo) result;
		// On failure scrollView is left as it was and only a long error toast appears.
		if(info == null) {
			activity.requestDialog.cancel();
			Resources res = activity.getResources();
			Toast.makeText(activity.context, res.getString(R.string.comm_requestError), Toast.LENGTH_LONG).show();
		}else {
			activity.resumeInfo = info;
			activity.fillBasicAndShow();
            activity.fillSectionLayout();
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.requestDialog.cancel();
		}
	}

	/**
	 * 请求简历前显示进度框
	 */
	@Override
	protected final void onPreExecute() {
		activity.requestDialog.show();
	}
	
}
