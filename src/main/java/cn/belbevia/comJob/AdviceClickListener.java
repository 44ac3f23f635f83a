/*
 * Handles clicks on the advice screen. The left title button closes it. The submit button trims
 * the input into activity.adviceText, shows a toast and stays on the screen if the text is shorter
 * than 10 or longer than 100 characters, and otherwise starts an AdviceSubmitTask that reads that
 * field.
 */
package cn.belbevia.comJob;

import android.view.View;

import cn.belbevia.comJob.local.CommonUi;

final class AdviceClickListener implements View.OnClickListener {
	
	/**
	 * 建议反馈界面
	 */
	final MoreAdviceActivity activity;
	
	AdviceClickListener (MoreAdviceActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 按钮点击事件处理
	 * 
	 * <ol>
	 * <li>重检查网络连接
	 * <li>检查建议字数是否小于10
	 * <ol>
	 * <li>是，则弹出提示，并停留反馈界面
	 * <li>否，进入步骤3
	 * </ol>
	 * <li>检查建议字数是否大于100
	 * <ol>
	 * <li>是，则弹出提示，并停留反馈界面
	 * <li>否，进入步骤4
	 * </ol>
	 * <li>开始AdviceSubmitTask任务，提交数据，（界面反馈在AdviceSubmitTask中）
	 * </ol>
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_left:
			activity.finish();
			break;
		case R.id.but_more_advice_submit:
			if (CommonUi.checkLoginAndNetwork(activity.context)) {
				// The text is stored on the activity rather than passed to execute, because
				// AdviceSubmitTask.doInBackground reads activity.adviceText.
				activity.adviceText = activity.adviceInput.getText().toString().trim();
				// Lengths 10 to 100 inclusive pass both checks: 10 characters is accepted, and 101
				// is stopped by the next check.
				if (activity.adviceText.length() < 10) {
					CommonUi.showToast(activity.context, R.string.more_advice_little);
					break;
				}
				if (activity.adviceText.length() > 100) {
					CommonUi.showToast(activity.context, R.string.more_advice_much);
					break;
				}
				// Each submit builds a new task, since an AsyncTask instance can only be executed
				// once.
				activity.adviceSubmitTask = new AdviceSubmitTask(activity);
				activity.adviceSubmitTask.execute(new String[0]);
			}
			break;
		}
	}
}
