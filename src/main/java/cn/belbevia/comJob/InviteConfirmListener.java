/*
 * Validates the invite dialog's position choice and message, then starts FavorInviteTask with the
 * "invite" action; a failed check shows a toast and calls setDialogShowing with false instead.
 */
package cn.belbevia.comJob;

import android.content.DialogInterface;
import android.widget.EditText;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 邀请面试确认对话框事件监听器
 */
final class InviteConfirmListener implements DialogInterface.OnClickListener {
	private final EditText inputText;
	final ResumeShowActivity activity;
	
	InviteConfirmListener(ResumeShowActivity activity, EditText editText) {
		this.activity = activity;
		this.inputText = editText;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// 获取当前选择列表项的职位ID，没有可选的职位时为默认值"0"
		int selected = activity.inviteSpinner.getSelectedItemPosition();
		// getSelectedItemPosition returns -1 when nothing is selected, for example with an empty
		// spinner, and that maps to "0".
		activity.posId = selected < 0 ? "0" : ((PositionInfo) activity.itemList.get(selected)).getPosId();
		// 获取用户输入的邀请信息内容
		String info = inputText.getText().toString().trim();
		// 如果职位ID设置为默认值，则验证用户是否选择了一个具体的职位
		if(activity.posId.equals("0")
				&& !activity.viewFrom.equals("Apply")
				&& !activity.viewFrom.equals("Invite")) {
			// Reached when the position is "0" and viewFrom is neither "Apply" nor "Invite", e.g.
			// a resume opened from search results with viewFrom "Default".
			CommonUtils.setDialogShowing(activity.inviteDialog, false);
			CommonUi.showToast(activity.context, R.string.resumeShow_invite_selectTip);
		// 验证邀请信息是否为空
		}else if(info.length() == 0) {
			CommonUtils.setDialogShowing(activity.inviteDialog, false);
			CommonUi.showToast(activity.context, R.string.resumeShow_invite_tipMsg);
		}else {
			CommonUtils.setDialogShowing(activity.inviteDialog, true);
			// 启动异步邀请面试任务
			activity.favorTask = new FavorInviteTask(activity);
			// The trimmed message goes as the second argument; posId was written to the activity
			// above, where sendInvite reads it.
			activity.favorTask.execute(new String[] {"invite", info});
		}
		
	}
}
