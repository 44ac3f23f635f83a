/*
 * When a province row is tapped, looks up its id by the name at that position and starts
 * SelectCityActivity for a result with request code 2. provinceNames must follow the list order,
 * and provinces must be keyed by those names.
 */
package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OpenCitySelectListener implements AdapterView.OnItemClickListener {
	final SelectProvinceActivity activity;

	OpenCitySelectListener(SelectProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String provId = (String) activity.provinces
				.get(activity.provinceNames[position]);
		Intent intent = new Intent(activity.context, SelectCityActivity.class);
		intent.putExtra("provId", provId);
		activity.startActivityForResult(intent, 2);
	}
}
