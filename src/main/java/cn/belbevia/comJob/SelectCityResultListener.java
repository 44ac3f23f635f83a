package cn.belbevia.comJob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Returns the tapped city with result code RESULT_CITY. cityNames must follow the list order, and
 * cityIds is keyed by those same name objects.
 */
final class SelectCityResultListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	private final Object[] cityNames;
	private final Map cityIds;

	SelectCityResultListener(SelectCityActivity activity,
			Object[] cityNames,
			Map cityIds) {
		this.activity = activity;
		this.cityNames = cityNames;
		this.cityIds = cityIds;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context,
				SelectProvinceActivity.class);
		intent.putExtra("cityName", this.cityNames[position].toString());
		intent.putExtra("cityId", (String) this.cityIds
				.get(this.cityNames[position]));
		activity.setResult(SelectProvinceActivity.RESULT_CITY, intent);
		activity.finish();
	}
}
