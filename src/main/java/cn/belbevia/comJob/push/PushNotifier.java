package cn.belbevia.comJob.push;

import android.content.Context;

/**
 * 显示推送通知
 */
public final class PushNotifier {

	public PushNotifier(Context context) {
	}

	public void setMessage(String id, String apiKey, String title, String message, String resumeId, int type) {
	}

	public void show() {
	}
}
