/*
 * Robolectric tests of MyGroupActivity, the tabbed main screen, reached through a real login or
 * through a session set by StandIn.login. The static helpers current and pressBack are also used
 * by LoginTest.
 */
package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.testing.StandIn;
import cn.belbevia.comJob.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static Activity current(MyGroupActivity group) {
		// The tabs host their screens through the LocalActivityManager, so its current activity is
		// the screen of the visible tab.
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Logs in on the login screen and opens the main screen with the intent the login starts. */
	static MyGroupActivity loginAndOpen(String userName, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.userNameInput.setText(userName);
		login.userPwdInput.setText(password);
		login.findViewById(R.id.but_login).performClick();
		// Waits for the login's background request, then builds the main screen from the exact
		// intent the login started, so its extras are kept.
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent main = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(MyGroupActivity.class, main).setup().get();
	}

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		UserSession.setUserId(0);
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void tabsSwitchBetweenTheirRootsAfterLogin() throws Exception {
		MyGroupActivity group = loginAndOpen("lvyuan", "green456");
		SearchActivity search = (SearchActivity) current(group);
		assertEquals("洛阳", ((Button) search.findViewById(R.id.search_selectCity)).getText().toString());
		group.findViewById(R.id.but_tab_position).performClick();
		assertEquals(PositionActivity.class, current(group).getClass());
		assertTrue(group.findViewById(R.id.but_tab_position).isSelected());
		group.findViewById(R.id.but_tab_resume).performClick();
		assertEquals(ResumeActivity.class, current(group).getClass());
		group.findViewById(R.id.but_tab_more).performClick();
		assertEquals(MoreActivity.class, current(group).getClass());
		group.findViewById(R.id.but_tab_search).performClick();
		// Going back to search shows the same instance, so switching tabs keeps each tab's screen
		// instead of recreating it.
		assertEquals(search, current(group));
		// 返回键按在主界面上，交给当前标签页的界面：已停招职位回到职位页，职位页先提示，再按一次退出
		group.findViewById(R.id.but_tab_position).performClick();
		current(group).findViewById(R.id.but_stopedPosition).performClick();
		assertEquals(PositionStopedActivity.class, current(group).getClass());
		pressBack(group.getWindow());
		assertEquals(PositionActivity.class, current(group).getClass());
		// Without the reset, a recent tap time left over from an earlier test could turn the next
		// press into the second, quitting press.
		Field lastTap = CommonUtils.class.getDeclaredField("lastTapTime"); // 上次按键时间是静态的，先清掉
		lastTap.setAccessible(true);
		lastTap.setLong(null, 0);
		pressBack(group.getWindow());
		assertEquals(group.getString(R.string.comm_quitAgain), ShadowToast.getTextOfLatestToast());
		assertTrue(!current(group).isFinishing());
		pressBack(group.getWindow());
		assertTrue(current(group).isFinishing()); // 子界面结束时由主界面结束（Robolectric的finish不转给主界面）
	}

	/** Presses and releases the back key on a window (a screen's or a dialog's), as a device does. */
	static void pressBack(Window window) {
		// Dispatching both key events to the decor view covers handlers that act on key down as
		// well as those that act on key up.
		View decor = window.getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void noticeOpensApplicationsList() {
		// The session comes from StandIn.login rather than the login screen, and viewFrom "Apply"
		// makes the main screen open the applications list under the resume tab.
		StandIn.login("hongxing", "abc123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).putExtra("viewFrom", "Apply");
		MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, intent).setup().get();
		assertEquals(ResumeApplyActivity.class, current(group).getClass());
		assertTrue(group.findViewById(R.id.but_tab_resume).isSelected());
	}
}
