// Stand-in for the site's push side (not here): sends one notice through the XMPP server
// (prosody, see stubs/push/prosody) to the push user that the app registered for a company.
// It registers a fresh sender account, logs in, and sends the notification IQ
// (androidpn:iq:notification) to the user's client, which answers with a result.
// JDK + Smack 3.2.1. Run: stubs/push/send USER [host [port]]; tests call send / sendToCompany.
package stubs.push;

import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;

import stubs.site.SiteData;

public final class NoticeSender {

	/** The resource that the app's client logs in with (push/LoginTask). */
	static final String RESOURCE = "AndroidpnClient";

	/** The notification IQ as the app reads it (push/NotificationIQProvider). */
	static final class NoticeIQ extends IQ {
		final String title;
		final String message;

		NoticeIQ(String title, String message) {
			this.title = title;
			this.message = message;
			setType(IQ.Type.SET);
		}

		@Override
		public String getChildElementXML() {
			return "<notification xmlns=\"androidpn:iq:notification\"><id>" + getPacketID() + "</id><apiKey>site</apiKey>"
					+ "<title>" + escape(title) + "</title><message>" + escape(message) + "</message><uri></uri></notification>";
		}
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Sends one notice to user@host/AndroidpnClient; true when the client answered with a result,
	 * false when it did not (not logged in: the server answers service-unavailable).
	 */
	public static boolean send(String host, int port, String user, String title, String message) throws XMPPException {
		ConnectionConfiguration conf = new ConnectionConfiguration(host, port);
		conf.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
		conf.setSASLAuthenticationEnabled(false);
		conf.setReconnectionAllowed(false);
		XMPPConnection connection = new XMPPConnection(conf);
		try {
			connection.connect();
			String name = "sender" + UUID.randomUUID().toString().replace("-", "");
			connection.getAccountManager().createAccount(name, name);
			connection.login(name, name, "sender");
			NoticeIQ notice = new NoticeIQ(title, message);
			notice.setTo(user + "@" + host + "/" + RESOURCE);
			PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(notice.getPacketID()));
			connection.sendPacket(notice);
			IQ reply = (IQ) collector.nextResult(5000);
			collector.cancel();
			return reply != null && reply.getType() == IQ.Type.RESULT;
		} finally {
			connection.disconnect();
		}
	}

	/** Sends a notice to the push user registered for the company in the site's data (table pushUsers). */
	public static boolean sendToCompany(SiteData data, int comId) throws XMPPException {
		Map<String, String> row = data.row("pushUsers", "comId", comId);
		return row != null && send("localhost", 5222, row.get("pushUserName"), "新的职位申请", "有新的简历投递到贵单位");
	}

	public static void main(String[] args) throws Exception {
		String host = args.length > 1 ? args[1] : "localhost";
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 5222;
		boolean answered = send(host, port, args[0], "新的职位申请", "有新的简历投递到贵单位");
		System.out.println(answered ? "notice delivered to " + args[0] : "no answer from " + args[0] + " (not logged in?)");
		System.exit(answered ? 0 : 1);
	}
}
