/*
 * Closes the owner's XMPP connection if it is connected, first removing the owner's packet
 * listener, then calls the owner's runTask whether or not a connection was open.
 */
package cn.belbevia.comJob.push;

import android.util.Log;

/**
 * Terminate persistent TCP connection in asynchronous task.
 * 
 */
final class TerminateTask implements Runnable {
		
	final XmppManager owner;

	TerminateTask(XmppManager xmppManager) {
		this.owner = xmppManager;
	}

	public final void run() {
		if (XmppManager.isConnected(this.owner)) {
			Log.d(XmppManager.LOGTAG, "terminatePersistentConnection()... run()");
			this.owner.getConnection().removePacketListener(this.owner.getPacketListener());
			this.owner.getConnection().disconnect();
		}
		this.owner.runTask();
	}	
	
}
