package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

/**
 * 选择省份或热门城市
 */
public class SelectProvinceActivity extends Activity {
	Context context;
	Map provinces;
	String[] provinceNames;
	String[] hotCityNames;
	int[] hotCityIds;
	String selectedCityName;
	int selectedCityId;
}
