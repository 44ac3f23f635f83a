/*
 * Handles the header buttons of the invitation list. Left goes back. Right, after login and
 * network checks, empties the list and resets the page counter. It removes the footer if the list
 * view exists, then restarts the paging fetch.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeInviteClickListener implements
		android.view.View.OnClickListener {
	final ResumeInviteActivity activity;

	ResumeInviteClickListener(ResumeInviteActivity activity) {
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
				activity.list.clear();
				// Calling notifyDataSetChanged right after the clear keeps the adapter in step
				// with its empty backing list during the reload.
				activity.adapter.notifyDataSetChanged();
				ResumeInviteActivity.resetCurrentPage(activity);
				if (activity.listView != null)
					activity.listView.removeFooterView(activity.footerView);
				// ResumeInvitePageTask builds the list and loads its first page.
				activity.firstLoadTask = new ResumeInvitePageTask(activity);
				activity.firstLoadTask.execute(new String[0]);
			}
			break;
		default:
			break;
		}
	}
}
