/*
 * Handles the header buttons of the downloaded-resumes list. Left goes back. Right, after login
 * and network checks, empties the items and resets the page counter. It then starts
 * ResumeDownPageTask, which refetches the paging info and the first page.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeDownClickListener implements
		android.view.View.OnClickListener {
	final ResumeDownActivity activity;

	ResumeDownClickListener(ResumeDownActivity activity) {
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
				activity.adapter.notifyDataSetChanged();
				ResumeDownActivity.resetCurrentPage(activity);

				// The null check covers the case where the list view has not been set yet.
				if (activity.listView != null)
					activity.listView.removeFooterView(activity.footerView);
				activity.firstLoadTask = new ResumeDownPageTask(activity);
				activity.firstLoadTask.execute(new String[0]);
			}
			break;

		default:
			break;
		}

	}
}
