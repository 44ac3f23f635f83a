/*
 * Opens the full resume for a tapped application row, after login and network checks.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belbevia.comJob.model.ResumeApplyInfo;
import cn.belbevia.comJob.local.CommonUi;

// 监听ListView点击事件来跳转页面 编写该监听的类
final class ResumeApplyItemClickListener implements AdapterView.OnItemClickListener {
	final ResumeApplyActivity activity;

	ResumeApplyItemClickListener(ResumeApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (CommonUi.checkLoginAndNetwork(activity.context)) {
			ResumeApplyInfo info = (ResumeApplyInfo) activity.items.get(position);
			String applyId = info.getApplyId();
			// The row is marked read locally with "1" before the detail screen starts.
			// notifyDataSetChanged then redraws it; no server call is made here.
			info.setIsRead("1");
			Intent intent = new Intent(activity.context, ResumeShowActivity.class);
			// The apply id is passed as resumeId, with viewFrom set to Apply. The other lists pass
			// Down, Favor and Invite.
			intent.putExtra("resumeId", applyId);
			intent.putExtra("viewFrom", "Apply");
			activity.startActivity(intent);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
