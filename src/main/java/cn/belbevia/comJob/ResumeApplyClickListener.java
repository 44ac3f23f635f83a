/*
 * Handles the header buttons of the applications list. Left goes back. Right, after login and
 * network checks, clears the items and resets the page counter. It then removes the footer and
 * starts ResumeApplyPageTask to fetch the paging info again.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeApplyClickListener implements android.view.View.OnClickListener {
	final ResumeApplyActivity activity;

	ResumeApplyClickListener(ResumeApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {

		case R.id.comm_left:
			activity.onBackPressed();
			break;
		case R.id.comm_right:
			if (CommonUi.checkLoginAndNetwork(activity.context)) {
				activity.items.clear();
				// notifyDataSetChanged follows the clear so the adapter shows the empty list while
				// the reload runs.
				activity.adapter.notifyDataSetChanged();
				ResumeApplyActivity.resetCurrentPage(activity);
				activity.listView.removeFooterView(activity.footerView);
				activity.firstLoadTask = new ResumeApplyPageTask(activity);
				activity.firstLoadTask.execute(new String[0]);
			}
			break;
		default:
			break;
		}

	}

}
