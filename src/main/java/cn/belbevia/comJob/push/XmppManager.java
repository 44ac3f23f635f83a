package cn.belbevia.comJob.push;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;

import cn.belbevia.comJob.api.ServiceApi;

/**
 * XMPP连接管理：连接、注册、登录任务队列与重连
 */
public final class XmppManager {

	static final String LOGTAG = "XmppManager";

	String xmppHost;
	int xmppPort;
	XMPPConnection connection;
	ServiceApi serviceApi;
	int comId;

	static boolean isConnected(XmppManager manager) {
		return false;
	}

	static boolean isAuthenticated(XmppManager manager) {
		return false;
	}

	static boolean isRegistered(XmppManager manager) {
		return false;
	}

	static String newUsername(XmppManager manager) {
		return "";
	}

	static String newPassword() {
		return "";
	}

	XMPPConnection getConnection() {
		return connection;
	}

	void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	String getUsername() {
		return "";
	}

	String getPassword() {
		return "";
	}

	ConnectionListener getConnectionListener() {
		return null;
	}

	PacketListener getPacketListener() {
		return null;
	}

	void runTask() {
	}

	void reregisterAccount() {
	}

	void startReconnection() {
	}
}
