package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;

/**
 * 职位管理（标签页）
 */
public class PositionActivity extends Activity {
	Context context;
}
