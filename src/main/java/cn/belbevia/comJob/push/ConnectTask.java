package cn.belbevia.comJob.push;

import android.util.Log;

import b.b.a.ad;
import b.b.a.ae;
import b.b.a.e_2;
import b.b.a.f_2;

/**
 * Connect to the XMPP server in asynchronous task.
 * 
 */
final class ConnectTask implements Runnable {
	
	final XmppManager owner;
	final XmppManager connection;

	private ConnectTask(XmppManager paramXmppManager) {
		this.owner = paramXmppManager;
		this.connection = paramXmppManager;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	ConnectTask(XmppManager paramXmppManager, byte unused) {
		this(paramXmppManager);
	}

	public final void run() {
		Log.i(XmppManager.LOGTAG, "ConnectTask.run()...");
		if (!XmppManager.access$600(this.connection)) {
			e_2 conf = new e_2(this.owner.xmppHost, this.owner.xmppPort);
			
			conf.a(f_2.required);
			conf.t();
			conf.r();
			ad conn = new ad(conf);
			
			this.connection.setConnection(conn);
			try {
				conn.s();
				// The notification IQ provider is registered only when the call above does not
				// throw ae.
				b.b.a.d.c.a().a("notification", "androidpn:iq:notification", new NotificationIQProvider());
			} catch (ae xee) {
				Log.e(XmppManager.LOGTAG, "XMPP connection failed", xee);
			}
			// runTask is reached even after a failed attempt, so queued tasks keep moving.
			this.connection.runTask();
		} else {
			Log.d(XmppManager.LOGTAG, "XMPP connected already");
			this.connection.runTask();
		}		
	}

	
}
