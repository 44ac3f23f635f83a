package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.net.Socket;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.belbevia.comJob.local.AppHelper;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.local.UserState;
import cn.belbevia.comJob.push.PushManager;
import cn.belbevia.comJob.testing.StandIn;
import stubs.push.NoticeSender;
import stubs.site.SiteServer;

/**
 * Push notices against prosody on 127.0.0.1:5222 (.ci/run starts it; started here when it is not
 * running) and the stand-in sender.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private SiteServer site;
	private Application app;
	private SharedPreferences prefs;

	/** Starts prosody with stubs/push/prosody when nothing listens on 127.0.0.1:5222. */
	public static void ensureProsody() throws Exception {
		// A connection that succeeds means a server is listening; the socket is closed on return,
		// and otherwise the start script must exit with 0.
		try (Socket socket = new Socket("127.0.0.1", 5222)) {
			return;
		} catch (Exception notRunning) {
			assertEquals(0, new ProcessBuilder("stubs/push/prosody", "start").inheritIO().start().waitFor());
		}
	}

	@BeforeClass
	public static void startProsody() throws Exception {
		ensureProsody();
	}

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// A quiet length of 0 means no quiet hours, so the clock cannot hold back notices.
		prefs.edit().putInt("set_push_time_last", 0).commit();
		UserSession.setUserId(0);
		UserState.clear();
		// Ends any push connection left by an earlier test before this one logs in.
		new PushManager(app).stopPush();
	}

	@After
	public void tearDown() {
		new PushManager(app).stopPush();
		StandIn.stop();
	}

	/** Logs in as company 1 (auto-login when a login is saved, which may end during setup) and waits until the site knows its push user. */
	private LoginActivity login() {
		// Clearing the push users makes the wait below see a registration made by this login.
		site.data.table("pushUsers").clear();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A saved login can make the screen log in on its own during setup; credentials are typed
		// only when it has not.
		if (!login.loginInProgress && !login.isFinishing()) {
			login.userNameInput.setText("hongxing");
			login.userPwdInput.setText("abc123");
			login.findViewById(R.id.but_login).performClick();
		}
		// Waits until the site's push user for company 1 matches the name the app saved as
		// xmppUsername.
		StandIn.waitFor(() -> site.data.row("pushUsers", "comId", 1) != null && site.data.row("pushUsers", "comId", 1)
				.get("pushUserName").equals(prefs.getString("xmppUsername", "")));
		return login;
	}

	/** Leaves unread only the applications of company 1 for the given resumes. */
	private void unread(String... resumeIds) {
		for (Map<String, String> apply : site.data.rows("applications", "comId", 1)) {
			// Marks an application unread with 0 when its resume id is listed and read with 1
			// otherwise.
			apply.put("IsRead", java.util.Arrays.asList(resumeIds).contains(apply.get("resumeId")) ? "0" : "1");
		}
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Returns the first notification with exactly this content text, or null when none has it.
	 */
	private Notification notification(String text) {
		for (Notification notification : notifications()) {
			if (text.equals(shadowOf(notification).getContentText().toString())) {
				return notification;
			}
		}
		return null;
	}

	private void send() throws Exception {
		assertTrue(NoticeSender.sendToCompany(site.data, 1));
	}

	/** Sends a notice and waits for the notification with this text. */
	private Notification sendAndWait(String text) throws Exception {
		send();
		StandIn.waitFor(() -> notification(text) != null);
		return notification(text);
	}

	/** Lets a notice that makes no notification run its course. */
	private static void settle() throws Exception {
		// Fifty rounds of idling with a 20 ms sleep give the notice at least a second to arrive
		// and be handled before a missing notification is asserted.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private NotificationDetailsActivity tap(Notification notification) {
		// The pending intent's saved intent builds the details screen as a tap would.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		return Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
	}

	private static Intent pressButton(NotificationDetailsActivity details) {
		details.findViewById(R.id.but_notificationDetails_showResume).performClick();
		assertTrue(details.isFinishing());
		return shadowOf(details).getNextStartedActivity();
	}

	@Test
	public void loginRegistersPushUserLogsInAndTellsSite() throws Exception {
		login();
		String user = prefs.getString("xmppUsername", "");
		assertEquals(user, site.data.row("pushUsers", "comId", 1).get("pushUserName"));
		assertTrue(NoticeSender.sendToCompany(site.data, 1));
		login();
		// The second login keeps the same push user name on the site.
		assertEquals(user, site.data.row("pushUsers", "comId", 1).get("pushUserName"));
	}

	@Test
	public void noticeNotifiesOncePerResumeAndNotInQuietTimes() throws Exception {
		login();
		unread("1");
		Notification notice = sendAndWait("陈杰申请了职位：前台接待");
		assertEquals("新的职位申请", shadowOf(notice).getContentTitle().toString());
		// A second notice with the same unread resume adds no notification.
		send();
		settle();
		assertEquals(1, notifications().size());

		unread("1", "2");
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Quiet hours starting this hour and lasting 2 hours suppress the next notice.
		prefs.edit().putInt("set_push_time_begin", hour).putInt("set_push_time_last", 2).commit();
		send();
		settle();
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Quiet days set to today and tomorrow also suppress it; today % 7 + 1 wraps Saturday, 7,
		// to Sunday, 1.
		prefs.edit().putInt("set_push_time_last", 0).putString("set_push_week", today + "," + (today % 7 + 1) + ",").commit();
		send();
		settle();
		assertEquals(1, notifications().size());
	}

	@Test
	public void tappedNoticeOpensDetailsWhoseButtonOpensResumeOrApplications() throws Exception {
		login();
		unread("1");
		// 公告先于职位申请，只发一次
		site.data.table("announcements").add(new java.util.HashMap<>(Map.of("comId", "1", "Title", "网站公告", "Msg", "本周六网站维护")));
		// The announcement's title and message go to the details screen.
		NotificationDetailsActivity announcement = tap(sendAndWait("本周六网站维护"));
		assertEquals("网站公告", ((TextView) announcement.findViewById(R.id.txt_notificationDetails_title)).getText().toString());
		assertEquals("本周六网站维护", ((TextView) announcement.findViewById(R.id.txt_notificationDetails_message)).getText().toString());
		NotificationDetailsActivity details = tap(sendAndWait("陈杰申请了职位：前台接待"));
		assertEquals("新的职位申请", ((android.widget.TextView) details.findViewById(R.id.txt_notificationDetails_title)).getText().toString());
		Intent resume = pressButton(details);
		assertEquals(ResumeShowActivity.class.getName(), resume.getComponent().getClassName());
		assertEquals("1", resume.getStringExtra("resumeId"));

		unread("1", "2", "3");
		// With three unread the text gives a count, and the button opens the application list of
		// the main screen.
		Intent applications = pressButton(tap(sendAndWait("您有3份新的职位申请")));
		assertEquals(MyGroupActivity.class.getName(), applications.getComponent().getClassName());
		assertEquals("Apply", applications.getStringExtra("viewFrom"));
	}

	@Test
	public void loggedOutButtonOpensAppAndResumeOpensAfterLogin() throws Exception {
		login();
		unread("2");
		Notification notice = sendAndWait("李霞申请了职位：前台接待");
		UserSession.setUserId(0);
		// With no user logged in the button launches the app through MainActivity instead of the
		// resume.
		Intent launch = pressButton(tap(notice));
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, launch.getAction());

		// Clears older started intents so the queue holds only what the login starts.
		shadowOf(app).clearNextStartedActivities();
		LoginActivity login = login();
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// After login the held resume opens first and the main group screen follows.
		Intent resume = shadowOf(login).getNextStartedActivity();
		assertEquals(ResumeShowActivity.class.getName(), resume.getComponent().getClassName());
		assertEquals("2", resume.getStringExtra("resumeId"));
		assertEquals(MyGroupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushOffInSettingsDisconnectsAndOnConnectsAgain() throws Exception {
		login();
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		Preference enable = config.findPreference("set_push_enable");
		enable.performClick(config.getPreferenceScreen());
		// The neutral button confirms turning push off in the dialog that the click opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertFalse(prefs.getBoolean("set_push_enable", true));
		// With push off a send to company 1 fails, and turning it on again must make it succeed.
		StandIn.waitFor(() -> !reachable());
		enable.performClick(config.getPreferenceScreen());
		StandIn.waitFor(this::reachable);
	}

	private boolean reachable() {
		try {
			return NoticeSender.sendToCompany(site.data, 1);
		} catch (Exception e) {
			// Wraps checked exceptions so the method fits the wait's lambda.
			throw new AssertionError(e);
		}
	}

	@Test
	public void quietHoursCrossMidnightAndQuietDaysSkipToday() {
		// Without a stored length the default quiet time runs from 20:00 for 12 hours, ending
		// before 08:00: so 20, 23, 0 and 7 are quiet and 8, 12 and 19 are not.
		prefs.edit().remove("set_push_time_last").commit();
		for (int hour : new int[] { 20, 23, 0, 7 }) {
			assertTrue(MyBroadcastReceiver.isQuietHour(prefs, hour));
		}
		for (int hour : new int[] { 8, 12, 19 }) {
			assertFalse(MyBroadcastReceiver.isQuietHour(prefs, hour));
		}
		prefs.edit().putInt("set_push_time_begin", 22).putInt("set_push_time_last", 0).commit();
		// Length 0 is never quiet, even at the begin hour.
		assertFalse(MyBroadcastReceiver.isQuietHour(prefs, 22));
		prefs.edit().putInt("set_push_time_last", 24).commit();
		// Length 24 is quiet around the clock, so 21 is quiet too.
		assertTrue(MyBroadcastReceiver.isQuietHour(prefs, 21));

		// With no week setting every day allows push.
		assertTrue(AppHelper.isPushAllowedToday(app));
		String today = Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		StringBuilder others = new StringBuilder();
		StringBuilder onlyToday = new StringBuilder();
		// others replaces only today's value with an underscore and onlyToday keeps only today's;
		// a listed day blocks push, so only the second setting blocks today.
		for (String day : app.getResources().getStringArray(R.array.array_weekValue)) {
			others.append(day.equals(today) ? "_" : day).append(',');
			onlyToday.append(day.equals(today) ? day : "_").append(',');
		}
		prefs.edit().putString("set_push_week", others.toString()).commit();
		assertTrue(AppHelper.isPushAllowedToday(app));
		prefs.edit().putString("set_push_week", onlyToday.toString()).commit();
		assertFalse(AppHelper.isPushAllowedToday(app));
	}
}
