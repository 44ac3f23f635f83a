/*
 * Finishes SelectProvinceActivity when the view is clicked.
 */
package cn.belbevia.comJob;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
	final SelectProvinceActivity activity;

	CloseActivityClickListener(SelectProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
