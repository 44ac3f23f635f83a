package cn.belbevia.comJob.push;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;

/**
 * Register a new user in asynchronous task.
 * 
 */
final class RegisterTask implements Runnable {
	
	final XmppManager owner;
	
	RegisterTask(XmppManager xmppManager) {
		this.owner = xmppManager;
	}

	public final void run() {
		Log.d(XmppManager.LOGTAG, "RegisterTask.run()...");
		if (!XmppManager.isRegistered(this.owner)) {
			String newuser = XmppManager.newUsername(this.owner);
			String newpass = XmppManager.newPassword();
			
			// Create a new Registration
			Registration registration = new Registration();
			// Create a packet filter to listen for new account registration.
			AndFilter filter = new AndFilter(new PacketIDFilter(registration.getPacketID()), 
					new PacketTypeFilter(IQ.class));
			// Create a packet listener to catch any errors with the registration.
			RegistrationPacketListener listener = new RegistrationPacketListener(this, newuser, newpass);
			
			// Register the listener.
			this.owner.connection.addPacketListener(listener, filter);
			
			// set the new account information.
			registration.setType(IQ.Type.SET);
			// Add some new account attributes
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("username", newuser);
			attributes.put("password", newpass);
			registration.setAttributes(attributes);
			
			// Send the new account information to the server
			this.owner.connection.sendPacket(registration);
		} else {
			// runTask is called here only; the registration branch leaves the queue to the
			// listener.
			Log.d(XmppManager.LOGTAG, "Account registered already");
			this.owner.runTask();
		}		
	}
}
