/*
 * Handles notification IQs pushed over the shared XMPP connection: a SET notice triggers an app
 * broadcast and a result reply sent through XmppManager's connection.
 */
package cn.belbevia.comJob.push;

import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * 收到推送通知时发出应用的通知广播（MyBroadcastReceiver接收），并应答发送方
 */
final class NotificationPacketListener implements PacketListener {

	/** 推送通知广播 */
	static final String ACTION_SHOW_NOTIFICATION = "cn.belbevia.comJob.push.SHOW_NOTIFICATION";

	private final XmppManager manager;

	NotificationPacketListener(XmppManager manager) {
		this.manager = manager;
	}

	@Override
	public void processPacket(Packet packet) {
		// Other packet types, and notices of type GET, RESULT or ERROR, are ignored and get no
		// reply.
		if (packet instanceof NotificationIQ && ((NotificationIQ) packet).getType() == IQ.Type.SET) {
			NotificationIQ notice = (NotificationIQ) packet;
			Log.d(XmppManager.LOGTAG, "notification: " + notice.title);
			// The broadcast carries no extras, so the title reaches only the log.
			manager.context.sendBroadcast(new Intent(ACTION_SHOW_NOTIFICATION));
			manager.getConnection().sendPacket(IQ.createResultIQ(notice));
		}
	}
}
