/*
 * Receives the reply to a registration request sent by RegisterTask, then either records the new
 * account and continues the XmppManager task queue or hands over to reconnection.
 */
package cn.belbevia.comJob.push;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * 处理注册应答：成功时保存新账号并执行下一个任务（登录），失败时稍后重新连接
 */
final class RegistrationPacketListener implements PacketListener {

	private final XmppManager manager;
	private final String username;
	private final String password;

	RegistrationPacketListener(RegisterTask task, String username, String password) {
		this.manager = task.owner;
		this.username = username;
		this.password = password;
	}

	@Override
	public void processPacket(Packet packet) {
		// Removes itself first, so only the first reply is handled, whatever its outcome.
		manager.getConnection().removePacketListener(this);
		IQ response = (IQ) packet;
		if (response.getType() == IQ.Type.RESULT) {
			Log.d(XmppManager.LOGTAG, "registered: " + username);
			// Saving before runTask means the account is already stored when the next queued task
			// starts.
			manager.saveAccount(username, password);
			manager.runTask();
		} else {
			Log.e(XmppManager.LOGTAG, "Unknown error while registering XMPP account! " + response.getError());
			manager.startReconnection();
		}
	}
}
