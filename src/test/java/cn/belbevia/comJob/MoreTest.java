package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.model.CompanyInfo;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

/**
 * The More tab: update check, services, feedback, recommended apps, settings, about/version/new features.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	private SiteServer site;
	private Application app;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		// Resets the static session before logging in, so values set by an earlier test, such as
		// company or services info, are not still present.
		Session.clear();
		StandIn.login("hongxing", "abc123");
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** The More tab of a new main screen. */
	private MoreActivity more() {
		// Builds the group screen through its whole lifecycle and taps the More tab; the cast
		// holds only because that tab shows MoreActivity as the local activity manager's current
		// child.
		MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		group.findViewById(R.id.but_tab_more).performClick();
		return (MoreActivity) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Clicks a More button and builds the screen it starts. */
	private <T extends android.app.Activity> T open(int buttonId, Class<T> screen) {
		MoreActivity more = more();
		more.findViewById(buttonId).performClick();
		// getNextStartedActivity removes the intent from the queue; checking its class name first
		// makes a button wired to the wrong screen fail here, and building from the same intent
		// passes on any extras.
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void waitForToast(int textId) {
		String text = app.getString(textId);
		// Polls until the newest toast equals the resolved text, because the replies that raise
		// these toasts arrive off the main thread.
		StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void updateCheckFromMore() {
		MoreActivity more = more();
		more.findViewById(R.id.but_more_checkVersion).performClick();
		// The check is asynchronous; with the seeded version row the site offers an update, and
		// the dialog message carries its release notes.
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.1版更新：\n1. 新增推送免打扰时段\n2. 修复若干问题", shadowOf(offer).getMessage().toString());
		// Setting the site's version row to 1.0 makes the next check report that no newer version
		// exists.
		site.data.row("versions", "app", "comJob").put("version", "1.0");
		more.findViewById(R.id.but_more_checkVersion).performClick();
		waitForToast(R.string.more_checkVersion_noNew);
		// 站点无应答：提示网络异常，而非已是最新版本
		site.stop();
		more.findViewById(R.id.but_more_checkVersion).performClick();
		waitForToast(R.string.comm_netWorkException);
	}

	@Test
	public void servicesShowTheCompanysFiguresAndReload() {
		MoreServicesActivity services = open(R.id.but_more_services, MoreServicesActivity.class);
		// The services text is filled in only when the request returns, so the wait below polls
		// its content.
		TextView content = (TextView) services.contentView;
		StandIn.waitFor(() -> content.getText().toString().contains("会员期限：一年期会员"));
		assertTrue(content.getText().toString().contains("可下载简历数：100"));
		// The same reply also fills Session.servicesInfo, here with the seeded limit of 30
		// positions.
		assertEquals("30", Session.servicesInfo.getMaxPosition());
		site.data.row("services", "comId", 1).put("MaxResume", "99");
		// comm_right reloads; the edited MaxResume row must show up as 99 in the text.
		services.findViewById(R.id.comm_right).performClick();
		StandIn.waitFor(() -> content.getText().toString().contains("可下载简历数：99"));
		site.stop();
		services.findViewById(R.id.comm_right).performClick();
		// A reload with the site stopped gives the request-error toast, not the network-exception
		// toast that the update check uses.
		waitForToast(R.string.comm_requestError);
	}

	/**
	 * Each call opens a new advice screen from a new More tab; length checks answer at once with a
	 * toast, while an accepted text is sent and the screen finishes later.
	 */
	private MoreAdviceActivity submitAdvice(String text) {
		MoreAdviceActivity advice = open(R.id.but_more_advice, MoreAdviceActivity.class);
		advice.adviceInput.setText(text);
		advice.findViewById(R.id.but_more_advice_submit).performClick();
		return advice;
	}

	@Test
	public void feedbackTooShortGivesTipAndValidIsStored() {
		// Nine characters are refused with the too-short toast and the screen stays open; the
		// nineteen-character text below is accepted.
		MoreAdviceActivity advice = submitAdvice("九个字的意见太短了");
		assertEquals(app.getString(R.string.more_advice_little), ShadowToast.getTextOfLatestToast());
		assertFalse(advice.isFinishing());
		String text = "希望能按工作年限和学历筛选搜索结果。谢谢";
		advice = submitAdvice(text);
		StandIn.waitFor(advice::isFinishing);
		// The text is stored in the advice row of company 1, the company logged in by setUp.
		assertEquals(text, site.data.row("advice", "comId", 1).get("text"));
	}

	@Test
	public void adviceLengthBounds() {
		// Ten characters repeated ten times plus one gives 101 characters, which the screen
		// refuses with the too-long toast.
		submitAdvice("一二三四五六七八九十".repeat(10) + "多");
		assertEquals(app.getString(R.string.more_advice_much), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendedAppsLoadDownloadAndLocal404() throws Exception {
		RecommendActivity recommend = open(R.id.but_more_recommend, RecommendActivity.class);
		ShadowWebView web = shadowOf(recommend.webView);
		String url = app.getString(R.string.url_recommend);
		StandIn.waitFor(() -> url.equals(web.getLastLoadedUrl()));
		// the page's link calls belbeviaClient.download(address)
		String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The leading greedy .* makes the regex take the quoted argument of the last download call
		// in the page; with no match replaceFirst returns the page unchanged.
		String address = page.replaceFirst("(?s).*belbeviaClient\\.download\\('([^']*)'\\).*", "$1");
		((RecommendActivity.JavascriptInterface) web.getJavascriptInterface("belbeviaClient")).download(address);
		ShadowLooper.idleMainLooper();
		Intent outside = shadowOf(recommend).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://recruit.example/apk/job-2.0.apk", outside.getDataString());
		// With the recommend table empty, a reload makes the web view fall back to the bundled 404
		// page.
		site.data.table("recommend").clear();
		recommend.findViewById(R.id.comm_right).performClick();
		StandIn.waitFor(() -> "file:///android_asset/html/404.htm".equals(web.getLastLoadedUrl()));
	}

	@Test
	public void addressCheckBranches() {
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ShadowWebView web = shadowOf(recommend.webView);
		// The load callback maps an HTTP 500 status straight to the bundled 500 page.
		new RecommendLoadCallback(recommend, "http://x.example/").onResult(500);
		assertEquals("file:///android_asset/html/500.htm", web.getLastLoadedUrl());
		site.stop();
		// With the site stopped there is no status at all, which leads to the generic error page
		// instead.
		recommend.loadUrl(recommend.url);
		StandIn.waitFor(() -> "file:///android_asset/html/error.htm".equals(web.getLastLoadedUrl()));
	}

	@Test
	public void aboutVersionAndNewFeaturesOpenAndGoBack() {
		MoreAboutActivity about = open(R.id.but_more_about, MoreAboutActivity.class);
		about.findViewById(R.id.comm_left).performClick();
		assertTrue(about.isFinishing());
		MoreVersionActivity version = open(R.id.but_more_version, MoreVersionActivity.class);
		version.findViewById(R.id.comm_left).performClick();
		assertTrue(version.isFinishing());
		NewFeaturesActivity features = open(R.id.but_more_newFeature, NewFeaturesActivity.class);
		// Opened from More the features screen gets no extras; in that case tapping the item at
		// position 2 only finishes it and starts nothing.
		assertNull(features.getIntent().getExtras());
		features.onItemClick(null, null, 2, 2);
		assertTrue(features.isFinishing());
		assertNull(shadowOf(features).getNextStartedActivity());
		// back on the tab asks first, a second back leaves
		MoreActivity more = more();
		// The first back only shows the press-again toast; a second back right after it finishes
		// the tab.
		more.onBackPressed();
		assertEquals(app.getString(R.string.comm_quitAgain), ShadowToast.getTextOfLatestToast());
		more.onBackPressed();
		assertTrue(more.isFinishing());
	}

	/** Clicks a setting in the list as the user does. */
	private static void click(ConfigActivity config, String key) {
		// Finds the list row whose item is the same Preference object as the key's, by identity,
		// and clicks it; an unknown key clicks nothing.
		ListView list = config.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == config.findPreference(key)) {
				list.performItemClick(null, i, 0);
			}
		}
	}

	/**
	 * Idling after the click runs the work the dialog's listener posts, so saved preferences and
	 * summaries can be checked right after.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void settingsQuietHoursAndDays() {
		ConfigActivity config = open(R.id.but_more_config, ConfigActivity.class);
		// The time summary shows begin hour and quiet length as clock times, for example 22 plus 9
		// hours is 31, which wraps to 07:00 of the next day.
		assertEquals("每天20:00 - 次日08:00", config.timePref.getSummary());
		click(config, "set_push_time");
		AlertDialog time = config.timeDialog;
		assertTrue(time.isShowing());
		((SeekBar) time.findViewById(R.id.seekBar_config_timeBegin)).setProgress(22);
		((SeekBar) time.findViewById(R.id.seekBar_config_timeLast)).setProgress(9);
		// The neutral button saves both seek bar values, begin 22 and length 9, as the assertions
		// below read back.
		press(time, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("每天22:00 - 次日07:00", config.timePref.getSummary());
		assertEquals(22, config.prefs.getInt("set_push_time_begin", 0));
		assertEquals(9, config.prefs.getInt("set_push_time_last", 0));
		click(config, "set_push_week");
		AlertDialog week = ShadowAlertDialog.getLatestAlertDialog();
		// Rows are Monday to Sunday with stored values 2 to 7 then 1, so rows 5 and 6 store 7 and
		// 1 and every unchecked day stores an underscore.
		week.getListView().performItemClick(null, 5, 0);
		week.getListView().performItemClick(null, 6, 0);
		press(week, AlertDialog.BUTTON_POSITIVE);
		assertEquals("_,_,_,_,_,7,1,", config.prefs.getString("set_push_week", ""));
		assertEquals("星期六，星期日", config.findPreference("set_push_week").getSummary().toString());
	}

	@Test
	public void settingsClearCacheAndPushOff() {
		PositionInfo position = new PositionInfo();
		position.setPosId("102");
		position.setPosName("会计");
		// Seeds one local position and a company info so clearing the cache can be shown to empty
		// both.
		new PositionDao(app).savePositions(Collections.singletonList(position));
		Session.companyInfo = new CompanyInfo();
		ConfigActivity config = open(R.id.but_more_config, ConfigActivity.class);
		click(config, "clearCache");
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(new PositionDao(app).getPositions().isEmpty());
		assertNull(Session.companyInfo);
		// 返回键关掉提示框：推送仍开
		click(config, "set_push_enable");
		// With push on, clicking the switch opens pushCloseDialog; idling lets it show before the
		// back key is sent.
		ShadowLooper.idleMainLooper();
		MainScreenTest.pressBack(config.pushCloseDialog.getWindow());
		ShadowLooper.idleMainLooper();
		assertFalse(config.pushCloseDialog.isShowing());
		assertTrue(config.pushEnablePref.isChecked());
		assertTrue(config.prefs.getBoolean("set_push_enable", false));
		// Clicking again after the cancel reopens the same dialog, while the time setting is still
		// enabled.
		click(config, "set_push_enable");
		assertTrue(config.pushCloseDialog.isShowing());
		assertTrue(config.timePref.isEnabled());
		// the settings are refreshed after pushManager.stopPush() has returned
		press(config.pushCloseDialog, AlertDialog.BUTTON_NEUTRAL);
		// Confirming turns the switch and its stored value off and disables both quiet-time
		// settings that only matter while push is on.
		assertFalse(config.pushEnablePref.isChecked());
		assertFalse(config.prefs.getBoolean("set_push_enable", true));
		assertFalse(config.timePref.isEnabled());
		assertFalse(config.findPreference("set_push_week").isEnabled());
	}

	@Test
	public void timeRangeTextAndWeekValueRefusal() {
		// The second argument is a length in hours: 8 plus 9 ends at 17:00 the same day, 0 means
		// no quiet time and 24 means the whole day.
		assertEquals("每天08:00 - 17:00", ConfigActivity.formatTimeRange(8, 9));
		assertEquals("静音时段：无", ConfigActivity.formatTimeRange(20, 0));
		assertEquals("静音时段：全天", ConfigActivity.formatTimeRange(20, 24));
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		ConfigWeekPreferenceChangeListener rule = new ConfigWeekPreferenceChangeListener(config);
		// A week value with at least one day left unchecked is accepted without a dialog.
		assertTrue(rule.onPreferenceChange(null, "2,3,4,5,6,_,1,"));
		assertFalse(config.pushCloseDialog.isShowing());
		// All seven days checked means push on no day, so the listener refuses the value and opens
		// the push-off dialog instead; here the value is passed as a StringBuilder.
		assertFalse(rule.onPreferenceChange(null, new StringBuilder("2,3,4,5,6,7,1,")));
		assertTrue(config.pushCloseDialog.isShowing());
	}
}
