/*
 * Counts the resend button down once per second using Session.count. While the count is positive
 * it shows the remaining seconds and reposts itself. At zero it restores the label, background,
 * enabled state and white text.
 */
package cn.belbevia.comJob;

import android.graphics.Color;

import cn.belbevia.comJob.local.Session;

final class GetPwdCountdownRunnable implements Runnable {
	final GetPwdActivity activity;

	GetPwdCountdownRunnable(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (Session.count > 0) {
			activity.codeButton.setText(Session.count + "秒后可再次获取");
			// The repost happens before the decrement, so a count of 180 shows 180 first, and the
			// button returns on the run after the one showing 1.
			activity.handler.postDelayed(this, 1000L);
			Session.count -= 1;
		} else {
			activity.codeButton.setText(R.string.getpwd_getCheckCode);
			activity.codeButton.setBackgroundResource(R.drawable.selector_btn_orange);
			activity.codeButton.setEnabled(true);
			activity.codeButton.setTextColor(Color.WHITE);
		}
	}
}
