/*
 * Dispatches every click on the resume page by view id: closing the page, opening the right-hand
 * context menu, toggling resume sections, and starting the photo and contact downloads. Each
 * section toggle reads and flips one slot of sectionExpanded and swaps the header button's
 * drawable between title_resume_flod when expanded and title_resume_unflod when collapsed, so the
 * array and the visible state must stay in step. Slots are 0 basic, 1 about me, 2 hope job, 3
 * education, 4 train, 5 work, 6 skill, 7 certificate, 8 added and 9 contact.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 简历展示页面单击事件监听器
 */
final class ResumeShowClickListener implements View.OnClickListener {
	
	final ResumeShowActivity activity;
	
	ResumeShowClickListener(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// 左上角按钮
			case R.id.comm_left :
				activity.finish();
				break;
			// 右上角按钮
			case R.id.comm_right :
				// Opens the context menu tied to rightButton rather than acting directly.
				activity.openContextMenu(activity.rightButton);
				break;
			// 基本信息展开按钮
			case R.id.but_rs_basic :
				// If slot 0 says expanded, the section is hidden and the flag cleared; otherwise
				// it is shown and the flag set. The toggles below follow the same pattern with
				// their own slot.
				if(activity.sectionExpanded[0]) {
					activity.basicButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.basicLayout.setVisibility(View.GONE);
					activity.sectionExpanded[0] = false;
				}else {
					activity.basicButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.basicLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[0] = true;
				}
				break;
			// 求职意向展开按钮
			case R.id.but_rs_hopeJob :
				// Slot 2, not 1, belongs to hope job; slot 1 is handled by the about-me case
				// further down.
				if(activity.sectionExpanded[2]) {
					activity.hopeJobButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.hopeJobContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[2] = false;
				}else {
					activity.hopeJobButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.hopeJobContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[2] = true;
				}
				break;
			// 教育经历展开按钮
			case R.id.but_rs_education :
				if(activity.sectionExpanded[3]) {
					activity.educationButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.educationContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[3] = false;
				}else {
					activity.educationButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.educationContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[3] = true;
				}
				break;
			// 培训经历展开按钮
			case R.id.but_rs_train :
				if(activity.sectionExpanded[4]) {
					activity.trainButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.trainContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[4] = false;
				}else {
					activity.trainButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.trainContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[4] = true;
				}
				break;
			// 工作经历展开按钮
			case R.id.but_rs_work :
				if(activity.sectionExpanded[5]) {
					activity.workButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.workContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[5] = false;
				}else {
					activity.workButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.workContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[5] = true;
				}
				break;
			// 技能特长展开按钮
			case R.id.but_rs_skill :
				if(activity.sectionExpanded[6]) {
					activity.skillButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.skillContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[6] = false;
				}else {
					activity.skillButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.skillContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[6] = true;
				}
				break;
			// 资格证书展开按钮
			case R.id.but_rs_certificate :
				if(activity.sectionExpanded[7]) {
					activity.certificateButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.certificateContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[7] = false;
				}else {
					activity.certificateButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.certificateContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[7] = true;
				}
				break;
			// 附加信息展开按钮
			case R.id.but_rs_added :
				if(activity.sectionExpanded[8]) {
					activity.addedButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.addedContentLayout.setVisibility(View.GONE);
					activity.sectionExpanded[8] = false;
				}else {
					activity.addedButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.addedContentLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[8] = true;
				}
				break;
			// 关于我展开按钮
			case R.id.but_rs_aboutMe :
				// About me uses slot 1 and toggles the text view itself rather than a content
				// layout.
				if(activity.sectionExpanded[1]) {
					activity.aboutMeButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.aboutMeText.setVisibility(View.GONE);
					activity.sectionExpanded[1] = false;
				}else {
					activity.aboutMeButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.aboutMeText.setVisibility(View.VISIBLE);
					activity.sectionExpanded[1] = true;
				}
				break;
			// 联系方式展开按钮
			case R.id.but_rs_contact :
				// Slot 9 controls the whole contact layout, apart from the contact show layout and
				// download section that ContactDownloadTask swaps.
				if(activity.sectionExpanded[9]) {
					activity.contactButton.setBackgroundResource(R.drawable.title_resume_unflod);
					activity.contactLayout.setVisibility(View.GONE);
					activity.sectionExpanded[9] = false;
				}else {
					activity.contactButton.setBackgroundResource(R.drawable.title_resume_flod);
					activity.contactLayout.setVisibility(View.VISIBLE);
					activity.sectionExpanded[9] = true;
				}
				break;
			// 显示照片的按钮
			case R.id.rs_basic_photo :
				// The photo download starts only after the login and network check passes; its
				// task is not kept on the activity, and PhotoDownloadTask removes this listener
				// from the photo button when it finishes.
				if(CommonUi.checkLoginAndNetwork(activity.context)) {
					new PhotoDownloadTask(activity).execute(new String[0]);
				}
				break;
			// 下载联系方式按钮
			case R.id.but_rs_downLoad :
				// Taps are acted on only while downloadButton reports clickable and the login and
				// network check passes; the task is kept in activity.downloadTask.
				if(activity.downloadButton.isClickable()) {
					if(CommonUi.checkLoginAndNetwork(activity.context)) {
						activity.downloadTask = new ContactDownloadTask(activity);
						activity.downloadTask.execute(new String[0]);
					}
				}
				break;
		}
	}
}
