/*
 * Shows the cities of one province as a tappable list. The province id comes from the "provId"
 * extra, and NameIdMapper turns it into a map from city name to city id. The list shows the map's
 * keys. SelectCityResultListener gets both the name array and the map, so it can look up the id of
 * the tapped name.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.belbevia.comJob.adapter.ObjectArrayAdapter;
import cn.belbevia.comJob.local.NameIdMapper;
import java.util.Map;

/**
 * 选择城市：列出省份（extra "provId"）的城市
 */
public class SelectCityActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_result);
		context = this;
		((TextView) findViewById(R.id.comm_title)).setText(R.string.select_city_title);
		findViewById(R.id.comm_left).setOnClickListener(new SelectCityBackListener(this));
		findViewById(R.id.comm_right).setVisibility(View.GONE);

		// Keys are city names and values are id strings, the same shape the province screen reads
		// for hot cities.
		Map cities = new NameIdMapper(context).getMapById(getIntent().getStringExtra("provId"));
		// The adapter and the click listener share this one array, so a list position always names
		// the same city in both.
		Object[] cityNames = cities.keySet().toArray();
		ListView listView = (ListView) findViewById(R.id.listView_comm_result);
		listView.setAdapter(new ObjectArrayAdapter(context, cityNames, R.layout.lv_item_txt));
		listView.setOnItemClickListener(new SelectCityResultListener(this, cityNames, cities));
	}
}
