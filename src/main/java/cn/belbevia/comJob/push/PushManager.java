/*
 * Starts and stops push delivery by driving one XmppManager held in a static field, so every
 * PushManager instance works on the same connection and state.
 */
package cn.belbevia.comJob.push;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import cn.belbevia.comJob.local.UserSession;

/**
 * 推送服务的开关
 *
 * <p>
 * 整个应用共用一个XMPP连接
 */
public final class PushManager {

	static XmppManager xmppManager;

	private final Context context;

	public PushManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Creates the shared manager lazily under the class lock, and on every call points its context
	 * at this instance's application context.
	 */
	private XmppManager manager() {
		synchronized (PushManager.class) {
			if (xmppManager == null) {
				xmppManager = new XmppManager(context);
			}
			xmppManager.context = context;
			return xmppManager;
		}
	}

	/**
	 * 连接推送服务器并登录（推送已在设置中关闭时不连接），登录后向网站登记当前单位的推送用户
	 */
	public void startPush() {
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("set_push_enable", true)) {
			XmppManager manager = manager();
			manager.comId = UserSession.getUserId();
			manager.enabled = true;
			manager.connect();
		}
	}

	/**
	 * 断开推送连接
	 */
	public void stopPush() {
		XmppManager manager = manager();
		// Clearing enabled first keeps a pending reconnection thread from reconnecting after the
		// disconnect.
		manager.enabled = false;
		manager.disconnect();
	}

	/**
	 * 清除以前显示的推送通知
	 */
	public void clearPush() {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
