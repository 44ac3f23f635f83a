package cn.belbevia.comJob.push;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;

/**
 * Login in asynchronous task.
 * 
 */
final class LoginTask implements Runnable {
	
	final XmppManager owner;
	final XmppManager connection;
	
	LoginTask(XmppManager paramXmppManager) {
		this.owner = paramXmppManager;
		this.connection = paramXmppManager;
	}
		
	public final void run() {
		Log.d(XmppManager.LOGTAG, "LoginTask.run()...");
		if (!XmppManager.isAuthenticated(this.connection)) {
			try {
				this.connection.getConnection().login(this.connection.getUsername(), this.connection.getPassword(), "AndroidpnClient");
				Log.d(XmppManager.LOGTAG, "Loggedn in successfully");
				
				// connection listener
				if (this.connection.getConnectionListener() != null) {
					this.connection.getConnection().addConnectionListener(this.connection.getConnectionListener());
				}
				
				// packet filter
				PacketTypeFilter localPacketFilter = new PacketTypeFilter(NotificationIQ.class);
				// packet listener
				PacketListener packetListener = this.connection.getPacketListener();
				this.owner.connection.addPacketListener(packetListener, localPacketFilter);
				
				// register to server
				new Thread(new RegisterNoticeTask(this)).start();
				
				// Reached only when every call above succeeded; on failure the catch blocks
				// re-register or reconnect instead of advancing the queue.
				this.connection.runTask();
				
			} catch (XMPPException xee) {				
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... xmpp error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: " + xee.getMessage());
				
				String INVALID_CREDENTIALS_ERROR_CODE = "401";
				String errorMessage = xee.getMessage();
				// A message containing "401" (or the condition "not-authorized", which servers send
				// without the old code) means the stored credentials were rejected, so a new account
				// is registered; a null or other message leads to a reconnect.
				if (errorMessage != null && (errorMessage.contains(INVALID_CREDENTIALS_ERROR_CODE)
						|| errorMessage.contains("not-authorized"))) {
					this.connection.reregisterAccount();
					
				} else {
					this.connection.startReconnection();
				}
				
			} catch (Exception e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... other error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: " + e.getMessage());
				
				// Any other exception type is handled like a non-credential error.
				this.connection.startReconnection();
			}
		} else {
			Log.i(XmppManager.LOGTAG, "Logged in already");
			// register to server
			new Thread(new RegisterNoticeTask(this)).start();
			
			// runTask does not wait for the notice registration thread to finish.
			this.connection.runTask();
		}
	}	
	
}
