/*
 * Finishes the version screen on any click of the view it is attached to.
 */
package cn.belbevia.comJob;

import android.view.View;

/**
 * 版本信息-返回按钮
 */
final class MoreVersionBackListener implements View.OnClickListener {
	
	final MoreVersionActivity activity;
	
	MoreVersionBackListener(MoreVersionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
