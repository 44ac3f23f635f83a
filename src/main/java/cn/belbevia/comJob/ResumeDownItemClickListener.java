/*
 * Opens the full resume for a tapped downloaded-resume row, after login and network checks. The
 * row's getMyUserId value is passed as resumeId, with viewFrom set to Down. Unlike the
 * applications list, nothing is marked read.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.ResumeDownInfo;
import cn.belbevia.comJob.local.CommonUi;

final class ResumeDownItemClickListener implements
		AdapterView.OnItemClickListener {
	final ResumeDownActivity activity;

	ResumeDownItemClickListener(ResumeDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent;
		if (CommonUi.checkLoginAndNetwork(activity.context)) {
			ResumeDownInfo info = (ResumeDownInfo) activity.items.get(position);
			String resumeId = info.getMyUserId();
			intent = new Intent(activity.context, ResumeShowActivity.class);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("viewFrom", "Down");
			activity.startActivity(intent);
		}
	}
}
