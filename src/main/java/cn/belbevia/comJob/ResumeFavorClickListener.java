/*
 * Handles the header buttons of the favourite-resumes list. Left goes back. Right, after login and
 * network checks, empties the list and resets the page counter. It removes the footer if the list
 * view exists, then starts ResumeFavorPageTask.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class ResumeFavorClickListener implements
		android.view.View.OnClickListener {
	final ResumeFavorActivity activity;

	ResumeFavorClickListener(ResumeFavorActivity activity) {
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
				activity.adapter.notifyDataSetChanged();
				ResumeFavorActivity.resetCurrentPage(activity);
				if (activity.listView != null)
					activity.listView.removeFooterView(activity.footerView);
				// The page task is kept in loadTask. ResumeFavorPageTask stores the page loader it
				// starts in loadMoreTask.
				activity.loadTask = new ResumeFavorPageTask(activity);
				activity.loadTask.execute(new String[0]);
			}
			break;
		default:
			break;
		}
	}
}
