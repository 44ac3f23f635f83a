package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.adapter.PositionCheckAdapter;
import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class PositionTest {

	private SiteServer site;
	private MyGroupActivity group;
	/**
	 * LocalDate.toString gives yyyy-MM-dd, which must match the form of the site's date strings.
	 */
	private final String today = LocalDate.now().toString();

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		StandIn.login("hongxing", "abc123");
		group = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		group.findViewById(R.id.but_tab_position).performClick();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** Taps a button of the positions tab; returns the list screen it opens. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(int buttonId) {
		// The cast is unchecked; the returned screen is whichever child the button made current.
		group.getLocalActivityManager().getCurrentActivity().findViewById(buttonId).performClick();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	private static void check(Activity screen, PositionCheckAdapter adapter, int row) {
		// Builds a fresh row view with no convertView and clicks its checkbox; each call toggles
		// that row, so two calls on one row leave it unchecked.
		ListView list = (ListView) screen.findViewById(R.id.listView_position_comm);
		((CheckBox) adapter.getView(row, null, list).findViewById(R.id.radioBut_job)).performClick();
	}

	/** Picks a context-menu item; returns the toast that answers it. */
	private static String menu(Activity screen, int itemId) {
		// Counting shown toasts first keeps a toast from an earlier action from being taken as
		// this action's answer.
		int shown = ShadowToast.shownToastCount();
		screen.onContextItemSelected(new RoboMenuItem(itemId));
		StandIn.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	private String state(String posId) {
		return site.data.row("positions", "PosId", posId).get("state");
	}

	@Test
	public void openPositionsRefreshDatesAndStop() {
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 4);
		check(doing, doing.adapter, 0);
		check(doing, doing.adapter, 1);
		// Two rows checked, so the site reports two refreshed and only those rows get today's
		// date.
		assertEquals("刷新成功2个职位", menu(doing, R.id.menu_position_update));
		StandIn.waitFor(() -> doing.items.size() == 4);
		assertEquals(today, doing.items.get(0).getUpdateDateStr());
		assertEquals(today, doing.items.get(1).getUpdateDateStr());
		assertNotEquals(today, doing.items.get(2).getUpdateDateStr());
		// Refresh all still reports two: of the four open positions, rows 0 and 1 were already
		// refreshed today.
		assertEquals("刷新成功2个职位", menu(doing, R.id.menu_position_updateAll));
		StandIn.waitFor(() -> doing.items.size() == 4);
		assertEquals(today, doing.items.get(3).getUpdateDateStr());
		check(doing, doing.adapter, 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comm_submitDataOK),
				menu(doing, R.id.menu_position_stop));
		// Stopping one leaves three rows, and the site marks it stopped with today's stop date.
		StandIn.waitFor(() -> doing.items.size() == 3);
		assertEquals("stoped", state("101"));
		assertEquals(today, site.data.row("positions", "PosId", "101").get("StopDateStr"));
		// 停掉其余职位：邀请面试用的本地职位也清空
		for (int row = 0; row < 3; row++) {
			check(doing, doing.adapter, row);
		}
		// Stopping all three left empties the list, so the empty-data toast follows.
		menu(doing, R.id.menu_position_stop);
		String empty = RuntimeEnvironment.getApplication().getString(R.string.comm_emptyData);
		StandIn.waitFor(() -> empty.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new PositionDao(RuntimeEnvironment.getApplication()).getPositions().isEmpty());
	}

	@Test
	public void startTemporaryPosition() {
		PositionTempActivity temp = open(R.id.but_tempPosition);
		StandIn.waitFor(() -> temp.items.size() == 2);
		// The temporary list is typed loosely, hence the casts to PositionInfo.
		String posId = ((PositionInfo) temp.items.get(0)).getPosId();
		check(temp, temp.adapter, 0);
		assertEquals("已开始招聘1个职位", menu(temp, R.id.menu_position_start));
		// Starting a position removes it from the temporary list and adds it as the fifth open
		// position.
		StandIn.waitFor(() -> temp.items.size() == 1);
		assertNotEquals(posId, ((PositionInfo) temp.items.get(0)).getPosId());
		temp.onBackPressed();
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 5);
		assertEquals(posId, doing.items.get(4).getPosId());
	}

	@Test
	public void stoppedPositionsPageOnScrollAndStart() {
		PositionStopedActivity stoped = open(R.id.but_stopedPosition);
		// The first page holds 15 stopped positions plus a load-more footer.
		StandIn.waitFor(() -> stoped.items.size() == 15);
		assertEquals(1, stoped.listView.getFooterViewsCount());
		// First visible 1, 15 visible and 16 in total, footer included, puts the last row in view;
		// the idle state then loads page 2, which holds one more position and is the last page.
		stoped.onScroll(stoped.listView, 1, 15, 16);
		stoped.onScrollStateChanged(stoped.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StandIn.waitFor(() -> stoped.items.size() == 16);
		// 最后一页：不再有“加载更多”
		assertEquals(0, stoped.listView.getFooterViewsCount());
		// Reaching the end again after the last page loads nothing more, so currentPage stays 2.
		stoped.onScroll(stoped.listView, 2, 15, 17);
		stoped.onScrollStateChanged(stoped.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, stoped.currentPage);
		String posId = ((PositionInfo) stoped.items.get(15)).getPosId();
		// Row 15 came from page 2; starting it reloads the list to 15 rows and sets its site state
		// to doing.
		check(stoped, stoped.adapter, 15);
		assertEquals("已开始招聘1个职位", menu(stoped, R.id.menu_position_start));
		StandIn.waitFor(() -> stoped.items.size() == 15);
		assertEquals("doing", state(posId));
	}

	@Test
	public void stoppedListKeepsOneUntappableFooterOverRefreshes() {
		PositionStopedActivity stoped = open(R.id.but_stopedPosition);
		StandIn.waitFor(() -> stoped.items.size() == 15);
		// Two refreshes in a row must not leave extra footers behind.
		for (int i = 0; i < 2; i++) {
			stoped.onContextItemSelected(new RoboMenuItem(R.id.menu_comm_refresh));
			StandIn.waitFor(() -> stoped.items.size() == 15);
		}
		ListView list = stoped.listView;
		assertEquals(1, list.getFooterViewsCount());
		// 滚动到底部，手指点“正在加载”：不打开任何界面
		list.setSelection(14);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Touches the middle of the footer with a down and an up event, as a finger would.
		float y = stoped.footerView.getTop() + stoped.footerView.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// 停在底部：加载第二页
		stoped.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StandIn.waitFor(() -> stoped.items.size() == 16);
	}

	@Test
	public void rowOpensPositionDetails() {
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 4);
		ListView list = (ListView) doing.findViewById(R.id.listView_position_comm);
		// Row 1 is position 102, so the started intent opens its details.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		PositionShowActivity show = Robolectric.buildActivity(PositionShowActivity.class, intent).setup().get();
		StandIn.waitFor(() -> show.contentView.getVisibility() == View.VISIBLE);
		Map<String, String> row = site.data.row("positions", "PosId", "102");
		int[] ids = { R.id.position_show_posName, R.id.position_show_posNumber, R.id.position_show_deptName,
				R.id.position_show_degree, R.id.position_show_workYear, R.id.position_show_jobLocation,
				R.id.position_show_salary, R.id.position_show_phone, R.id.position_show_email,
				R.id.position_show_address, R.id.position_show_intro };
		String[] columns = { "PosName", "PosNumber", "DeptName", "ReqDegreeName", "ReqWorkYearName", "JobLocation",
				"SalaryName", "ContactPhoneShow", "ReceiveEmailShow", "AddressShow", "PosIntroHtml" };
		// ids and columns are parallel arrays: each field must show its site column as it stands.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(row.get(columns[i]), ((TextView) show.findViewById(ids[i])).getText().toString());
		}
		// The date line joins the update date and the stop date.
		assertEquals(row.get("UpdateDateStr") + " 至 " + row.get("StopDateStr"),
				((TextView) show.findViewById(R.id.position_show_date)).getText().toString());
		show.findViewById(R.id.comm_left).performClick();
		assertTrue(show.isFinishing());
	}

	@Test
	public void selectedIdsFollowCheckedRows() {
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 4);
		// With nothing checked the id string is empty.
		assertEquals("", doing.adapter.getSelectedPosIds());
		check(doing, doing.adapter, 2);
		check(doing, doing.adapter, 0);
		check(doing, doing.adapter, 3);
		check(doing, doing.adapter, 3);
		// Row 3 was checked twice and so is unchecked again; rows 0 and 2 give 101 and 103, not in
		// the order they were clicked.
		assertEquals("101,103", doing.adapter.getSelectedPosIds());
	}

	@Test
	public void nothingCheckedGivesSelectFirstToast() {
		String selectFirst = RuntimeEnvironment.getApplication().getString(R.string.comm_tip_select);
		PositionTempActivity temp = open(R.id.but_tempPosition);
		StandIn.waitFor(() -> temp.items.size() == 2);
		assertEquals(selectFirst, menu(temp, R.id.menu_position_start));
		temp.onBackPressed();
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 4);
		assertEquals(selectFirst, menu(doing, R.id.menu_position_update));
		assertEquals(selectFirst, menu(doing, R.id.menu_position_stop));
		// The refused stop sent nothing, so position 101 is still open on the site.
		assertEquals("doing", state("101"));
	}

	@Test
	public void refusedActionsShowTheirMessage() {
		PositionDoingActivity doing = open(R.id.but_doingPosition);
		StandIn.waitFor(() -> doing.items.size() == 4);
		// Every open position already refreshed today makes the site refuse refresh all, and the
		// list keeps its four rows.
		for (Map<String, String> row : site.data.rows("positions", "state", "doing")) {
			row.put("UpdateDateStr", today);
		}
		assertEquals("所选职位今天已刷新过，每天只能刷新一次", menu(doing, R.id.menu_position_updateAll));
		assertEquals(4, doing.items.size());
		// Stopping a position the site already has as stopped gives the submit-error toast.
		site.data.row("positions", "PosId", "101").put("state", "stoped");
		check(doing, doing.adapter, 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comm_submitDataError),
				menu(doing, R.id.menu_position_stop));
	}
}
