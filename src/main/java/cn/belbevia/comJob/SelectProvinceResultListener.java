/*
 * Tapping a hot-city row stores its name and id from hotCityNames and hotCityIds at that position,
 * then calls onBackPressed. Both arrays must follow the list order.
 */
package cn.belbevia.comJob;

import android.view.View;
import android.widget.AdapterView;

final class SelectProvinceResultListener implements AdapterView.OnItemClickListener {
	final SelectProvinceActivity activity;

	SelectProvinceResultListener(SelectProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedCityName = activity.hotCityNames[position];
		activity.selectedCityId = activity.hotCityIds[position];
		activity.onBackPressed();
	}
}
