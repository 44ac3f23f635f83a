package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belbevia.comJob.model.ResumeApplyInfo;
import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ResumeLibraryTest {

	private SiteServer site;
	private MyGroupActivity group;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		// Login must come before the group is built so the lists load for this company; clicking
		// the tab button makes ResumeActivity the current embedded screen.
		StandIn.login("hongxing", "abc123");
		group = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		group.findViewById(R.id.but_tab_resume).performClick();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/**
	 * Returns whatever the group shows now; it changes after each navigation click, so callers
	 * read it again instead of keeping an old result.
	 */
	private Activity current() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens a list from the resume tab and waits for its first page. */
	private Activity openList(int buttonId, int rows) {
		current().findViewById(buttonId).performClick();
		// Read again after the click because the click replaced the current embedded activity with
		// the list.
		Activity list = current();
		ListView listView = (ListView) list.findViewById(R.id.listView_comm_result);
		// The adapter count includes footer views, e.g. 15 rows plus the loading footer give 16,
		// so footers are subtracted before comparing with rows.
		StandIn.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() - listView.getFooterViewsCount() == rows);
		return list;
	}

	/** Taps the row and returns the ResumeShowActivity it starts. */
	private static Intent tap(Activity list, int position) {
		ListView listView = (ListView) list.findViewById(R.id.listView_comm_result);
		// The row is clicked with a null view and with its position as id; the started Intent is
		// consumed so the next tap's Intent is the next one read.
		listView.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ResumeShowActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static ResumeShowActivity show(Intent intent) {
		ResumeShowActivity show = Robolectric.buildActivity(ResumeShowActivity.class, intent).setup().get();
		// resumeInfo becomes non-null once the resume has been fetched, so callers can read the
		// screen's fields.
		StandIn.waitFor(() -> show.resumeInfo != null);
		return show;
	}

	@Test
	public void applicationsPageOpenAndShowRead() {
		ResumeApplyActivity apply = (ResumeApplyActivity) openList(R.id.but_resume_apply, 15);
		// 手指点底部的“正在加载”：不打开任何界面
		apply.listView.setSelection(14);
		// Idling lets the selection scroll and layout settle so the footer has a real position
		// before the touch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float y = apply.footerView.getTop() + apply.footerView.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A DOWN and an UP 100 ms apart at the footer's middle form a tap.
		apply.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		apply.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(null, shadowOf(apply).getNextStartedActivity());
		// 20份应聘简历：滚动到底部加载第二页
		apply.onScroll(apply.listView, 1, 15, 16);
		apply.onScrollStateChanged(apply.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		StandIn.waitFor(() -> apply.items.size() == 20);
		int unread = 0;
		// Finds the first row whose IsRead is not "1"; the 20 rows must contain one, otherwise get
		// throws.
		while (((ResumeApplyInfo) apply.items.get(unread)).getIsRead().equals("1")) {
			unread++;
		}
		String applyId = ((ResumeApplyInfo) apply.items.get(unread)).getApplyId();
		Intent intent = tap(apply, unread);
		// The "resumeId" extra carries the application's id, which is why the resume itself is
		// looked up through the application's resumeId below.
		assertEquals(applyId, intent.getStringExtra("resumeId"));
		assertEquals("Apply", intent.getStringExtra("viewFrom"));
		// The row is rendered again through the adapter to read the flag text the tap left on it.
		TextView flag = (TextView) apply.adapter.getView(unread, null, apply.listView).findViewById(R.id.lv_resume_flag);
		assertEquals("已读", flag.getText().toString());
		Map<String, String> application = site.data.row("applications", "id", applyId);
		ResumeShowActivity show = show(intent);
		assertEquals(site.data.row("resumes", "id", application.get("resumeId")).get("MyName"), show.myName);
		// By the time the resume has loaded, the server's application row is marked read.
		assertEquals("1", application.get("IsRead"));
		// 刷新后仍为已读（来自站点）
		apply.findViewById(R.id.comm_right).performClick();
		// Refreshing reloads only the first page, 15 rows, and the tapped row is read again from
		// the server.
		StandIn.waitFor(() -> apply.items.size() == 15);
		assertEquals("1", ((ResumeApplyInfo) apply.items.get(unread)).getIsRead());
		apply.findViewById(R.id.comm_left).performClick();
		assertEquals(ResumeActivity.class, current().getClass());
	}

	@Test
	public void invitationsDownloadsAndFavouritesListAndOpen() {
		// Parallel arrays: the button that opens each list, the server table it shows and the
		// viewFrom value its rows send.
		int[] buttons = { R.id.but_resume_invite, R.id.but_resume_down, R.id.but_resume_fav };
		String[] tables = { "invitations", "downloads", "favorites" };
		String[] kinds = { "Invite", "Down", "Favor" };
		for (int i = 0; i < buttons.length; i++) {
			// Rows of company 1, the logged-in account, which the list's first page must match in
			// count.
			List<Map<String, String>> entries = site.data.rows(tables[i], "comId", 1);
			Activity list = openList(buttons[i], entries.size());
			Intent intent = tap(list, 0);
			assertEquals(kinds[i], intent.getStringExtra("viewFrom"));
			ResumeShowActivity show = show(intent);
			// The shown resume's userId must be one of the resumes in this table's entries for
			// company 1.
			String resumeId = show.userId;
			assertTrue(entries.stream().anyMatch(e -> e.get("resumeId").equals(resumeId)));
			// Going back returns to ResumeActivity so the next iteration clicks its button from
			// the tab.
			list.findViewById(R.id.comm_left).performClick();
		}
	}
}
