/*
 * Switches the resume tab to one of four lists: applications, invitations, downloads or
 * favourites. Each goes through MyGroupActivity.switchActivity, passing 2 each time. Clicks on any
 * other view are ignored.
 */
package cn.belbevia.comJob;

import android.view.View;

final class ResumeClickListener implements android.view.View.OnClickListener {
	final ResumeActivity activity;

	ResumeClickListener(ResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {

		case R.id.but_resume_apply:
			MyGroupActivity.switchActivity(ResumeApplyActivity.class, 2);
			break;
		case R.id.but_resume_invite:
			MyGroupActivity.switchActivity(ResumeInviteActivity.class, 2);
			break;
		case R.id.but_resume_down:
			MyGroupActivity.switchActivity(ResumeDownActivity.class, 2);
			break;
		case R.id.but_resume_fav:
			MyGroupActivity.switchActivity(ResumeFavorActivity.class, 2);
			break;

		default:
			break;
		}

	}
}
