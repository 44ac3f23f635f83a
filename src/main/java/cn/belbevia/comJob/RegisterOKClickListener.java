/*
 * Closes the registration-success screen on a click, whatever view was clicked.
 */
package cn.belbevia.comJob;

import android.view.View;

final class RegisterOKClickListener implements
		android.view.View.OnClickListener {
	final RegisterOKActivity activity;

	RegisterOKClickListener(RegisterOKActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
