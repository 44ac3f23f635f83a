package cn.belbevia.comJob.push;

import android.content.Context;

/**
 * 推送服务的开关
 */
public final class PushManager {

	public PushManager(Context context) {
	}

	public void startPush() {
	}

	public void stopPush() {
	}

	public void clearPush() {
	}
}
