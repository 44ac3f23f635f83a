/*
 * Robolectric tests of the splash launch against the SiteServer that StandIn.start returns. They
 * cover which screen the first and later launches open, the launcher shortcut broadcast, and the
 * version report, which is kept back until the server accepts it.
 */
package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Gallery;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private SiteServer site;
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/**
	 * Counts the launcher shortcut-install broadcasts the app has sent during this test.
	 */
	private long shortcutBroadcasts() {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	/** Starts the splash and lets its fade-in end; returns the screen it opens. */
	private Intent launch() {
		// The three-second idle lets the splash's timed step run; the splash must then finish
		// itself, and the screen it started is returned.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(main.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void firstLaunchThenSecondLaunch() {
		Intent first = launch();
		// The version report runs off the main thread, so the test polls until apkVersion turns
		// 1.0, which is saved only after the report goes through.
		StandIn.waitFor(() -> prefs.getString("apkVersion", "").equals("1.0"));
		assertEquals(1, shortcutBroadcasts());
		assertEquals(1, site.data.table("versionReports").size());
		assertEquals("1.0", site.data.table("versionReports").get(0).get("softVersion"));
		assertEquals(NewFeaturesActivity.class.getName(), first.getComponent().getClassName());
		assertTrue(first.getBooleanExtra("openFirst", false));

		// A second launch finds the first-run state saved, so it opens login without another
		// shortcut or report.
		Intent second = launch();
		assertEquals(LoginActivity.class.getName(), second.getComponent().getClassName());
		assertEquals(1, shortcutBroadcasts());
		assertEquals(1, site.data.table("versionReports").size());
	}

	@Test
	public void upgradeReportsBothVersionsAndKeepsOldOneUntilServerAccepts() throws Exception {
		// A saved openFirst and version 0.9 make this an upgrade of an installed app; with the
		// server down the report fails and 0.9 is kept.
		prefs.edit().putInt("openFirst", 1).putString("apkVersion", "0.9").commit();
		site.stop();
		launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("0.9", prefs.getString("apkVersion", ""));

		site = StandIn.start();
		launch();
		StandIn.waitFor(() -> prefs.getString("apkVersion", "").equals("1.0"));
		Map<String, String> report = site.data.table("versionReports").get(0);
		// The report joins the new version, a tab and lastVersion followed by the old version.
		assertEquals("1.0\tlastVersion:0.9", report.get("softVersion"));
		// No shortcut broadcast here, because the stored openFirst marks this as a later launch.
		assertEquals(0, shortcutBroadcasts());
	}

	@Test
	public void newFeaturesPagesAndEndsAtLogin() {
		Intent intent = new Intent(app, NewFeaturesActivity.class).putExtra("openFirst", true);
		NewFeaturesActivity features = Robolectric.buildActivity(NewFeaturesActivity.class, intent).setup().get();
		Gallery gallery = (Gallery) ((android.view.ViewGroup) features.findViewById(android.R.id.content)).getChildAt(0);
		// There are three pages; a tap on page 0 keeps the screen open, while a tap on the
		// selected last page finishes it and opens login.
		assertEquals(3, gallery.getCount());
		gallery.performItemClick(null, 0, 0);
		assertTrue(!features.isFinishing());
		gallery.setSelection(2);
		gallery.performItemClick(null, 2, 2);
		assertTrue(features.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(features).getNextStartedActivity().getComponent().getClassName());
	}
}
