package cn.belbevia.comJob.push;

import android.util.Log;

/**
 * Terminate persistent TCP connection in asynchronous task.
 * 
 */
final class TerminateTask implements Runnable {
		
	final XmppManager owner;
	final XmppManager connection;

	TerminateTask(XmppManager paramXmppManager) {
		this.owner = paramXmppManager;
		this.connection = paramXmppManager;
	}

	public final void run() {
		if (XmppManager.isConnected(this.connection)) {
			Log.d(XmppManager.LOGTAG, "terminatePersistentConnection()... run()");
			this.connection.getConnection().removePacketListener(this.connection.getPacketListener());
			this.connection.getConnection().disconnect();
		}
		// runTask is called whether or not the check passed, so the next queued task always gets
		// its turn.
		this.connection.runTask();
	}	
	
}
