package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import cn.belbevia.comJob.local.UpdateChecker;

/**
 * 更多（标签页）
 */
public class MoreActivity extends Activity {
	Context context;
	UpdateChecker updater;
}
