package cn.belbevia.comJob.push;

import android.util.Log;

/**
 * Register a new user in asynchronous task.
 * 
 */
final class RegisterTask implements Runnable {
	
	final XmppManager owner;
	final XmppManager connection;
	
	private RegisterTask(XmppManager paramXmppManager) {
		this.owner = paramXmppManager;
		this.connection = paramXmppManager;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	RegisterTask(XmppManager paramXmppManager, byte unused) {
		this(paramXmppManager);
	}

	public final void run() {
		Log.d(XmppManager.LOGTAG, "RegisterTask.run()...");
		if (!XmppManager.access$900(this.connection)) {
			String newuser = XmppManager.access$1000(this.owner);
			String newpass = XmppManager.access$1700();
			
			// Create a new Registration
			b.b.a.c.o registration = new b.b.a.c.o();
			// Create a packet filter to listen for new account registration.
			b.b.a.b.a_2 filter = new b.b.a.b.a_2(new b.b.a.b.c(registration.i()), 
					new b.b.a.b.d(b.b.a.c.d.class));
			// Create a packet listener to catch any errors with the registration.
			RegistrationPacketListener listener = new RegistrationPacketListener(this, newuser, newpass);
			
			// Register the listener.
			this.owner.connection.a(listener, filter);
			
			// set the new account information.
			registration.a(b.b.a.c.e.b);
			// Add some new account attributes
			registration.a("username", newuser);
			registration.a("password", newpass);
			
			// Send the new account information to the server
			this.owner.connection.a(registration);
		} else {
			// runTask is called here only; the registration branch leaves the queue to the
			// listener.
			Log.d(XmppManager.LOGTAG, "Account registered already");
			this.connection.runTask();
		}		
	}
}
