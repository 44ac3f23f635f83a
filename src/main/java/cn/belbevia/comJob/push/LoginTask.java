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
	
	LoginTask(XmppManager xmppManager) {
		this.owner = xmppManager;
	}
		
	public final void run() {
		Log.d(XmppManager.LOGTAG, "LoginTask.run()...");
		if (!XmppManager.isAuthenticated(this.owner)) {
			try {
				this.owner.getConnection().login(this.owner.getUsername(), this.owner.getPassword(), "AndroidpnClient");
				Log.d(XmppManager.LOGTAG, "Logged in successfully");
				
				// connection listener
				if (this.owner.getConnectionListener() != null) {
					this.owner.getConnection().addConnectionListener(this.owner.getConnectionListener());
				}
				
				// packet filter
				PacketTypeFilter packetFilter = new PacketTypeFilter(NotificationIQ.class);
				// packet listener
				PacketListener packetListener = this.owner.getPacketListener();
				this.owner.connection.addPacketListener(packetListener, packetFilter);
				
				// register to server
				new Thread(new RegisterNoticeTask(this)).start();
				
				// Reached only when every call above succeeded; on failure the catch blocks
				// re-register or reconnect instead of advancing the queue.
				this.owner.runTask();
				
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
					this.owner.reregisterAccount();
					
				} else {
					this.owner.startReconnection();
				}
				
			} catch (Exception e) {
				Log.e(XmppManager.LOGTAG, "LoginTask.run()... other error");
				Log.e(XmppManager.LOGTAG, "Failed to login to xmpp server. Caused by: " + e.getMessage());
				
				// Any other exception type is handled like a non-credential error.
				this.owner.startReconnection();
			}
		} else {
			Log.i(XmppManager.LOGTAG, "Logged in already");
			// register to server
			new Thread(new RegisterNoticeTask(this)).start();
			
			// runTask does not wait for the notice registration thread to finish.
			this.owner.runTask();
		}
	}	
	
}
