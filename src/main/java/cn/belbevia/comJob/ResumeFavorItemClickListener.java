/*
 * Opens the full resume for a tapped favourite row, after login and network checks. The row's
 * getMyUserId value is passed as resumeId, with viewFrom set to Favor.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.ResumeFavorInfo;
import cn.belbevia.comJob.local.CommonUi;

final class ResumeFavorItemClickListener implements
		AdapterView.OnItemClickListener {
	final ResumeFavorActivity activity;

	ResumeFavorItemClickListener(ResumeFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent;
		if (CommonUi.checkLoginAndNetwork(activity.context)) {
			ResumeFavorInfo info = (ResumeFavorInfo) activity.list.get(position);
			String resumeId = info.getMyUserId();
			intent = new Intent(activity.context, ResumeShowActivity.class);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("viewFrom", "Favor");
			activity.startActivity(intent);
		}
	}
}
