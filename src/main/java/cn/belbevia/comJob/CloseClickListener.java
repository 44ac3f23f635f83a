/*
 * Finishes the MoreAboutActivity on any click, whichever view the listener is attached to.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 应用程序信息点击监听器
 */
final class CloseClickListener implements View.OnClickListener {

	private final MoreAboutActivity activity;
	
	CloseClickListener(MoreAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
