/*
 * Opens a TLS-required XMPP connection to the owner's host and port unless the owner is already
 * connected, stores it on the owner, and registers the notification IQ provider once connect
 * succeeds. Every path, including a failed connect, ends in the owner's runTask.
 */
package cn.belbevia.comJob.push;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Connect to the XMPP server in asynchronous task.
 * 
 */
final class ConnectTask implements Runnable {
	
	final XmppManager owner;

	ConnectTask(XmppManager xmppManager) {
		this.owner = xmppManager;
	}

	public final void run() {
		Log.i(XmppManager.LOGTAG, "ConnectTask.run()...");
		if (!XmppManager.isConnected(this.owner)) {
			ConnectionConfiguration conf = new ConnectionConfiguration(this.owner.xmppHost, this.owner.xmppPort);
			
			conf.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
			conf.setSASLAuthenticationEnabled(false);
			conf.setCompressionEnabled(false);
			// 断线重连由XmppManager负责，不用Smack自己的重连
			conf.setReconnectionAllowed(false);
			XMPPConnection conn = new XMPPConnection(conf);
			
			// Stored before connect(), so the owner holds the connection even if connecting
			// throws.
			this.owner.setConnection(conn);
			try {
				conn.connect();
				// The notification IQ provider is registered only when the call above does not
				// throw XMPPException.
				ProviderManager.getInstance().addIQProvider(NotificationIQ.ELEMENT_NAME, NotificationIQ.NAMESPACE, new NotificationIQProvider());
			} catch (XMPPException xee) {
				Log.e(XmppManager.LOGTAG, "XMPP connection failed", xee);
			}
			// Reached after a failed connect too, because the caught exception is only logged.
			this.owner.runTask();
		} else {
			Log.d(XmppManager.LOGTAG, "XMPP connected already");
			this.owner.runTask();
		}		
	}

	
}
