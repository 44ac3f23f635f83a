package cn.belbevia.comJob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 接收推送通知的广播
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
	Context context;
	SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
