/*
 * Opens the full resume for a tapped invitation row, after login and network checks. It uses the
 * row's getId value as resumeId, where the downloads and favourites lists use getMyUserId, and
 * sets viewFrom to Invite.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.ResumeInviteInfo;
import cn.belbevia.comJob.local.CommonUi;

final class ResumeInviteItemClickListener implements
		AdapterView.OnItemClickListener {
	final ResumeInviteActivity activity;

	ResumeInviteItemClickListener(ResumeInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent;
		if (CommonUi.checkLoginAndNetwork(activity.context)) {
			ResumeInviteInfo info = (ResumeInviteInfo) activity.list.get(position);
			String resumeId = info.getId();
			intent = new Intent(activity.context, ResumeShowActivity.class);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("viewFrom", "Invite");
			activity.startActivity(intent);
		}
	}
}
