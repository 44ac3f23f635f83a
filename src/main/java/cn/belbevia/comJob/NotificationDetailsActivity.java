package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;

/**
 * 推送通知详情
 */
public class NotificationDetailsActivity extends Activity {
	Context context;
	String resumeId;
	int resumeState;
	int comId;
}
