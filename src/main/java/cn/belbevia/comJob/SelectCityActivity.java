package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;

/**
 * 选择城市
 */
public class SelectCityActivity extends Activity {
	Context context;
}
