/*
 * Robolectric tests of LoginActivity against the site server. They cover manual and automatic
 * login, the saved login and its clearing on rejection, network failure, a reply with a bad
 * signature, cancelling with the back key, the context menu, the update check and the job-seeker
 * app download. Most tests click the login button and then poll with StandIn.waitFor, because the
 * requests finish off the main thread.
 */
package cn.belbevia.comJob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.model.SearchInitInfo;
import cn.belbevia.comJob.testing.StandIn;
import cn.belbevia.comJob.util.CommonUtils;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private SiteServer site;
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The user id in UserSession is static, so each test resets it to 0 to keep an earlier
		// login from leaking in.
		UserSession.setUserId(0);
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private LoginActivity loginWith(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.userNameInput.setText(name);
		login.userPwdInput.setText(password);
		login.findViewById(R.id.but_login).performClick();
		return login;
	}

	private static Intent waitForStart(LoginActivity login) {
		// Polls with peek, so the started intent is still there for getNextStartedActivity to
		// take.
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void loginOpensMainScreenWithSearchInit() {
		LoginActivity login = loginWith("hongxing", "abc123");
		Intent main = waitForStart(login);
		assertEquals(MyGroupActivity.class.getName(), main.getComponent().getClassName());
		// The started intent carries the company's search defaults; for this account the site
		// gives city 郑州 with id 5.
		SearchInitInfo info = (SearchInitInfo) main.getSerializableExtra("searchInit");
		assertEquals("郑州", info.getCityName());
		assertEquals("5", info.getCityId());
		assertEquals(1, prefs.getInt("userId", 0));
		assertEquals("hongxing", prefs.getString("userName", ""));
		// The saved password is the MD5 hex of userId, user name and password joined together,
		// here 1, hongxing and abc123 giving "1hongxingabc123".
		assertEquals(CommonUtils.md5Hex("1hongxingabc123"), prefs.getString("userPwd", ""));
		assertEquals(1, UserSession.getUserId());
		assertTrue(login.isFinishing());
	}

	@Test
	public void shortNameOrPasswordShowsTip() {
		// A two-character name, then a two-character password, each gets its own tip toast.
		loginWith("ab", "abc123");
		assertEquals(app.getString(R.string.login_userNameTip), ShadowToast.getTextOfLatestToast());
		loginWith("hongxing", "ab");
		assertEquals(app.getString(R.string.login_userPwdTip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsFailDialogAndClearsSavedPassword() {
		// A stored password lets the test check that a rejected login wipes it to "", resets
		// userId to 0 and empties the password field.
		prefs.edit().putString("userPwd", "old").commit();
		LoginActivity login = loginWith("hongxing", "wrong");
		StandIn.waitFor(() -> login.loginFailDialog.isShowing());
		assertEquals("", prefs.getString("userPwd", "x"));
		assertEquals("", login.userPwdInput.getText().toString());
		assertEquals(0, prefs.getInt("userId", -1));
	}

	@Test
	public void noServerAnswerShowsNetworkError() {
		// With the site stopped the request fails; the test waits for loginInProgress to drop and
		// then expects the network-error toast.
		site.stop();
		LoginActivity login = loginWith("hongxing", "abc123");
		StandIn.waitFor(() -> !login.loginInProgress);
		assertEquals(app.getString(R.string.comm_netWorkException), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReplyWithWrongSignatureIsRefused() throws Exception {
		site.stop();
		// A local server on an ephemeral port answers every path with the same fixed login reply,
		// whose signature does not match.
		HttpServer forged = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		forged.createContext("/", exchange -> {
			byte[] body = "1,stolenkey,0123456789ABCDEF0123456789ABCDEF".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		forged.start();
		// Points http.proxyPort at this server, so the app's request reaches it instead of the
		// site.
		System.setProperty("http.proxyPort", Integer.toString(forged.getAddress().getPort()));
		try {
			LoginActivity login = loginWith("hongxing", "abc123");
			StandIn.waitFor(() -> !login.loginInProgress);
			// The reply is refused: no user id is set and no screen starts.
			assertEquals(0, UserSession.getUserId());
			assertEquals(null, shadowOf(login).getNextStartedActivity());
		} finally {
			forged.stop(0);
		}
	}

	@Test
	public void autoLoginWithSavedPassword() {
		// A full saved login (id, name and hashed password) makes LoginActivity log in by itself
		// when it is created.
		prefs.edit().putInt("userId", 1).putString("userName", "hongxing")
				.putString("userPwd", CommonUtils.md5Hex("1hongxingabc123")).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MyGroupActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertEquals(1, UserSession.getUserId());
	}

	/** The city and the first hot word that the search tab of the main screen shows. */
	private static String searchSettings(Intent main) {
		MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, main).setup().get();
		SearchActivity search = (SearchActivity) MainScreenTest.current(group);
		// Reads the city button text and the first keyword suggestion, joined by a space, for
		// example "洛阳 厨师".
		return search.cityButton.getText() + " " + ((AutoCompleteTextView) search.keywordInput).getAdapter().getItem(0);
	}

	@Test
	public void everyLoginShowsItsCompanysSearchSettings() {
		// The first login syncs this company's settings and the automatic login after it keeps
		// them; only an emptied saved password forces the manual login that brings in the other
		// company's settings.
		assertEquals("洛阳 厨师", searchSettings(waitForStart(loginWith("lvyuan", "green456"))));
		// 再次启动：自动登录不再同步，用本机保存的信息
		assertEquals("洛阳 厨师", searchSettings(waitForStart(Robolectric.buildActivity(LoginActivity.class).setup().get())));
		prefs.edit().putString("userPwd", "").commit(); // 如保存的密码被拒后，另一单位手动登录
		assertEquals("郑州 会计", searchSettings(waitForStart(loginWith("hongxing", "abc123"))));
	}

	@Test
	public void backOnAutoLoginDialogCancelsIt() throws Exception {
		prefs.edit().putInt("userId", 1).putString("userName", "hongxing")
				.putString("userPwd", CommonUtils.md5Hex("1hongxingabc123")).commit();
		LoginActivity login;
		// a server that never answers keeps the auto-login waiting
		try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", Integer.toString(silent.getLocalPort()));
			login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			assertTrue(login.autoLoginDialog.isShowing());
			// Back on the auto-login dialog dismisses it, and idling the main looper lets the
			// dismissal run.
			MainScreenTest.pressBack(login.autoLoginDialog.getWindow());
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(!login.autoLoginDialog.isShowing());
			// 密码框仍是掩码：登录重试保存的登录，返回键同样取消它
			login.findViewById(R.id.but_login).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(login.loginDialog.isShowing());
			MainScreenTest.pressBack(login.loginDialog.getWindow());
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(!login.loginDialog.isShowing());
		}
		// With the proxy back on the site server, a third click logs in, and no second screen has
		// started, so the cancelled attempts launched nothing.
		System.setProperty("http.proxyPort", Integer.toString(site.port()));
		login.findViewById(R.id.but_login).performClick();
		assertEquals(MyGroupActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rejectedAutoLoginClearsSavedLogin() {
		// A saved id with the hash of a wrong password makes the automatic login fail, and both
		// the saved id and the saved password are cleared.
		prefs.edit().putInt("userId", 1).putString("userPwd", CommonUtils.md5Hex("1hongxingold")).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		StandIn.waitFor(() -> login.loginFailDialog.isShowing());
		assertEquals(0, prefs.getInt("userId", -1));
		assertEquals("", prefs.getString("userPwd", "x"));
	}

	private static Intent menu(LoginActivity login, int itemId) {
		// Feeds a menu item straight to onContextItemSelected and returns the screen it starts, or
		// null.
		login.onContextItemSelected(new RoboMenuItem(itemId));
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void menuOpensAboutVersionFeaturesAndPasswordRecovery() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MoreAboutActivity.class.getName(), menu(login, R.id.menu_group_about).getComponent().getClassName());
		assertEquals(NewFeaturesActivity.class.getName(), menu(login, R.id.menu_group_newFeatures).getComponent().getClassName());
		assertEquals(GetPwdActivity.class.getName(), menu(login, R.id.menu_group_getPwd).getComponent().getClassName());
		Intent version = menu(login, R.id.menu_group_version);
		MoreVersionActivity versionScreen = Robolectric.buildActivity(MoreVersionActivity.class, version).setup().get();
		// The version screen shows version 1.0, and its left header button closes it.
		assertEquals("当前版本：1.0", ((android.widget.TextView) versionScreen.findViewById(R.id.more_version_name)).getText().toString());
		versionScreen.findViewById(R.id.comm_left).performClick();
		assertTrue(versionScreen.isFinishing());
	}

	@Test
	public void updateCheckOffersNewVersionAndInstallsIt() throws Exception {
		// Marks external storage as mounted so the update can be saved there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 共享存储上已有同名文件：仍下载并安装网站上的新版本
		File shared = new File(Environment.getExternalStorageDirectory(), "belbeviaComany-1.1.apk");
		shared.getParentFile().mkdirs();
		Files.write(shared.toPath(), "not the update".getBytes(StandardCharsets.UTF_8));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.onContextItemSelected(new RoboMenuItem(R.id.menu_group_checkVersion));
		// The offer dialog must show these release notes from the site before its positive button
		// is pressed.
		String notes = "1.1版更新：\n1. 新增推送免打扰时段\n2. 修复若干问题";
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& notes.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent install = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("belbeviaComany-1.1.apk"));
		// The installed file must hold exactly the bytes of the site's apk/comJob-1.1.apk, so the
		// old file on shared storage was replaced.
		assertArrayEquals(site.data.file("apk/comJob-1.1.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void jobSeekerAppDownload() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The download item first asks for confirmation, and accepting it leads to an install
		// intent for an Android package.
		login.onContextItemSelected(new RoboMenuItem(R.id.menu_group_downJob));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent install = shadowOf(login).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
