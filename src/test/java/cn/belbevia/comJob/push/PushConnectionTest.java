package cn.belbevia.comJob.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.Socket;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import cn.belbevia.comJob.PushTest;
import cn.belbevia.comJob.testing.StandIn;

/** The XMPP connection's rules, against prosody on 127.0.0.1:5222 (see PushTest). */
@RunWith(RobolectricTestRunner.class)
public class PushConnectionTest {

	/**
	 * The application, set in each setUp, is used to create PushManagers and to reach the default
	 * preferences.
	 */
	private Application app;

	@BeforeClass
	public static void startProsody() throws Exception {
		PushTest.ensureProsody();
	}

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		StandIn.login("hongxing", "abc123");
		app = RuntimeEnvironment.getApplication();
		new PushManager(app).stopPush();
		// the stop runs on the push thread: an earlier test's login must be gone before a test starts
		StandIn.waitFor(() -> !XmppManager.isConnected(PushManager.xmppManager));
	}

	@After
	public void tearDown() {
		// Stopping after each test lets the next setUp begin from a disconnected state.
		new PushManager(app).stopPush();
		StandIn.stop();
	}

	private XmppManager startPush() {
		new PushManager(app).startPush();
		// The manager is read just after startPush, and the wait then polls it until it has logged
		// in.
		XmppManager manager = PushManager.xmppManager;
		StandIn.waitFor(() -> XmppManager.isAuthenticated(manager));
		return manager;
	}

	@Test
	public void noticeIQIsReadUpToItsEndTag() throws Exception {
		XmlPullParser parser = new MXParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new StringReader("<notification xmlns='androidpn:iq:notification'><id>7</id><apiKey>site</apiKey>"
				+ "<title>新的职位申请</title><message>A &amp; B</message><uri/></notification><next/>"));
		// One next() moves from the document start onto the notification start tag, where parseIQ
		// begins reading.
		parser.next();
		NotificationIQ notice = (NotificationIQ) new NotificationIQProvider().parseIQ(parser);
		assertEquals("新的职位申请", notice.title);
		// The parser must stop on notification's own end tag rather than move into <next/>, or the
		// stanza that follows would be skipped.
		assertEquals(XmlPullParser.END_TAG, parser.getEventType());
		assertEquals("notification", parser.getName());
	}

	@Test
	public void reconnectsAfterDroppedConnection() throws Exception {
		XmppManager manager = startPush();
		String user = manager.getUsername();
		XMPPConnection dropped = manager.getConnection();
		// Smack's private socket field is opened by reflection so the test can close the socket
		// underneath the connection, imitating a dropped link.
		Field socket = XMPPConnection.class.getDeclaredField("socket");
		socket.setAccessible(true);
		((Socket) socket.get(dropped)).close();
		// A reconnect must replace the connection object, so the wait requires a different
		// instance that has also logged in.
		StandIn.waitFor(() -> manager.getConnection() != dropped && XmppManager.isAuthenticated(manager));
		// The reconnect logs in again with the same stored account instead of registering a new
		// one.
		assertEquals(user, manager.getUsername());
	}

	@Test
	public void rejectedLoginRegistersNewAccount() {
		// commit writes the bad credentials synchronously, before startPush reads them.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("xmppUsername", "nosuchuser")
				.putString("xmppPassword", "wrong").commit();
		XmppManager manager = startPush();
		// A different username shows that the rejected login led to a new account.
		assertNotEquals("nosuchuser", manager.getUsername());
	}
}
