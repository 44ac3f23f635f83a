/*
 * Lets the user pick a city from a grid of hot cities, or pick a province and then a city on a
 * second screen. NameIdMapper supplies the data: its entry with id "0" is the hot-city group and
 * the other entries are provinces. A city chosen on the second screen comes back through
 * onActivityResult and is stored in selectedCityName and selectedCityId. onBackPressed then
 * returns that city with RESULT_CITY. A back press with no selection sets no result at all.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import cn.belbevia.comJob.adapter.ObjectArrayAdapter;
import cn.belbevia.comJob.local.NameIdMapper;
import cn.belbevia.comJob.util.CommonUtils;
import java.util.Map;

/**
 * 选择省份或热门城市
 *
 * <p>
 * 选中的城市以结果码RESULT_CITY返回给搜索界面，附带cityName和cityId(int)
 */
public class SelectProvinceActivity extends Activity {
	/**
	 * 选中城市时的结果码，与SelectCityResultListener的相同
	 */
	static final int RESULT_CITY = 2;

	Context context;
	Map provinces;
	String[] provinceNames;
	String[] hotCityNames;
	int[] hotCityIds;
	/**
	 * Stays null until a city comes back from the city screen, and onBackPressed uses that as its
	 * "something was chosen" test.
	 */
	String selectedCityName;
	int selectedCityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province);
		context = this;
		findViewById(R.id.comm_left).setOnClickListener(new CloseActivityClickListener(this));

		// citydata中id为0的一项是热门城市，其余为省份
		NameIdMapper mapper = new NameIdMapper(context);
		Map hotCities = mapper.getMapById("0");
		hotCityNames = (String[]) hotCities.keySet().toArray(new String[0]);
		hotCityIds = new int[hotCityNames.length];
		for (int i = 0; i < hotCityNames.length; i++) {
			// Ids are kept as ints in an array parallel to hotCityNames, so index i of one array
			// matches index i of the other.
			hotCityIds[i] = CommonUtils.parseIntSafe((String) hotCities.get(hotCityNames[i]));
		}
		provinces = mapper.getMap();
		// Removing "0" from the values view also removes its map entry, so the hot-city group is
		// not listed as a province.
		provinces.values().remove("0");
		// This key order is what the province list shows, and it is the order its click positions
		// refer to.
		provinceNames = (String[]) provinces.keySet().toArray(new String[0]);

		GridView hotView = (GridView) findViewById(R.id.select_hotCity);
		hotView.setAdapter(new ObjectArrayAdapter(context, hotCityNames, R.layout.lv_item_txt));
		hotView.setOnItemClickListener(new SelectProvinceResultListener(this));
		ListView provinceView = (ListView) findViewById(R.id.select_list);
		provinceView.setAdapter(new ObjectArrayAdapter(context, provinceNames, R.layout.lv_item_txt));
		provinceView.setOnItemClickListener(new OpenCitySelectListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 城市界面选中了城市：带回搜索界面
		if (requestCode == 2 && resultCode == RESULT_CITY) {
			selectedCityName = data.getStringExtra("cityName");
			selectedCityId = CommonUtils.parseIntSafe(data.getStringExtra("cityId"));
			// Reuses the back path so the choice is put into the result and the activity finishes
			// in a single place.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// With no selection no result is set, so the caller receives Activity's default cancelled
		// result.
		if (selectedCityName != null) {
			Intent intent = new Intent();
			intent.putExtra("cityName", selectedCityName);
			intent.putExtra("cityId", selectedCityId);
			setResult(RESULT_CITY, intent);
		}
		finish();
	}
}
