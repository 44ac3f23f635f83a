package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.local.HistoryDao;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.model.HistoryModel;
import cn.belbevia.comJob.model.PageInfo;
import cn.belbevia.comJob.model.ShowResumeInfo;
import cn.belbevia.comJob.testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// The user id is static session state, and historyKeepsTheThreeNewestSearches sets it to
		// 1, so it is reset here before every test.
		UserSession.setUserId(0);
	}

	@After
	public void tearDown() {
		// StandIn.stop does nothing when no server is running.
		StandIn.stop();
	}

	/** Taps the row at position of the list view (or grid) with the id in the activity. */
	private static void tap(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// The view argument is null and the position doubles as the row id, so this works only
		// with item listeners that read the position or id.
		list.performItemClick(null, position, position);
	}

	private static String text(Activity activity, int id) {
		// Any TextView subclass works here, Buttons included, as used for the history and city
		// buttons.
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void searchByKeywordTypeAndCityPagesAndOpensResume() {
		// Logs in as a seeded company and opens the main group, whose current child is expected to
		// be the search screen.
		MyGroupActivity group = MainScreenTest.loginAndOpen("lvyuan", "green456");
		SearchActivity search = (SearchActivity) MainScreenTest.current(group);
		// The keyword suggestions are already in the autocomplete adapter here, with 厨师 first.
		assertEquals("厨师", ((AutoCompleteTextView) search.keywordInput).getAdapter().getItem(0));
		// 类型：专业
		search.findViewById(R.id.search_selectType).performClick();
		search.typeDialog.findViewById(R.id.but_searchType_2).performClick();
		assertEquals(search.getString(R.string.search_type_2), text(search, R.id.search_typeNotice));
		// 城市：河南 → 郑州
		search.findViewById(R.id.search_selectCity).performClick();
		ShadowActivity.IntentForResult provinceRequest = shadowOf((Activity) group).peekNextStartedActivityForResult();
		Intent provinceIntent = provinceRequest.intent;
		SelectProvinceActivity province = Robolectric.buildActivity(SelectProvinceActivity.class, provinceIntent).setup().get();
		// Row 1 of the province list is the province the comment above names, and tapping it
		// starts the city picker for a result.
		tap(province, R.id.select_list, 1);
		Intent cityIntent = shadowOf(province).peekNextStartedActivityForResult().intent;
		SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
		tap(city, R.id.listView_comm_result, 0);
		// No activity manager delivers results here, so the city's result code and intent are
		// handed to the province screen, which then finishes with its own result.
		shadowOf(province).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// 设备上主界面（ActivityGroup）把结果转给发出请求的子界面
		search.onActivityResult(provinceRequest.requestCode, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
		// The city button's text becomes the chosen city's name.
		assertEquals("郑州", text(search, R.id.search_selectCity));

		search.keywordInput.setText("营销");
		search.findViewById(R.id.but_search).performClick();
		StandIn.waitFor(() -> MainScreenTest.current(group) instanceof SearchResultActivity);
		SearchResultActivity result = (SearchResultActivity) MainScreenTest.current(group);
		// The first page holds 15 rows, and the footer loading view stays while more rows remain.
		StandIn.waitFor(() -> result.list.size() == 15);
		assertEquals(1, result.listView.getFooterViewsCount());
		// 滚动到底部的加载视图：加载第二页（最后一页）
		result.onScroll(result.listView, 1, 15, 16);
		result.onScrollStateChanged(result.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 22 rows means the second page added 7, and as the last page it removes the footer.
		StandIn.waitFor(() -> result.list.size() == 22);
		assertEquals(0, result.listView.getFooterViewsCount());

		// Row 20 is 0-based and lies on the second page.
		tap(result, R.id.listView_comm_result, 20);
		Intent show = shadowOf((Activity) group).getNextStartedActivity();
		assertEquals(ResumeShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("Default", show.getStringExtra("viewFrom"));
		// The resumeId extra carries the tapped row's user id, as a string.
		assertEquals(((ShowResumeInfo) result.list.get(20)).getUserId(), show.getStringExtra("resumeId"));

		// 返回搜索界面：本次搜索在历史按钮上，点击后重新填入关键字和城市
		result.findViewById(R.id.comm_left).performClick();
		assertEquals(search, MainScreenTest.current(group));
		// The history button shows the keyword with the city name in full-width parentheses.
		assertEquals("营销（郑州）", text(search, R.id.but_search_history1));
		search.keywordInput.setText("");
		// The keyword is cleared and cityId set to 6, so the click below must restore both the
		// keyword and Zhengzhou's id 5.
		search.cityId = 6;
		search.findViewById(R.id.but_search_history1).performClick();
		assertEquals("营销", search.keywordInput.getText().toString());
		assertEquals(5, search.cityId);
	}

	@Test
	public void keywordIsNormalisedAndEmptyKeywordGivesTip() {
		MyGroupActivity group = MainScreenTest.loginAndOpen("hongxing", "abc123");
		SearchActivity search = (SearchActivity) MainScreenTest.current(group);
		// Only spaces and full-width exclamation marks: these normalise to an empty keyword, which
		// gives a toast and no search.
		search.keywordInput.setText(" ！！ ");
		search.findViewById(R.id.but_search).performClick();
		assertEquals("", search.keywordInput.getText().toString());
		assertEquals(search.getString(R.string.search_searchTip), ShadowToast.getTextOfLatestToast());
		// Surrounding spaces and the ASCII "!" are stripped, leaving 厨师.
		search.keywordInput.setText(" 厨师!  ");
		search.findViewById(R.id.but_search).performClick();
		assertEquals("厨师", search.keywordInput.getText().toString());
		StandIn.waitFor(() -> MainScreenTest.current(group) instanceof SearchResultActivity);
		// 没有结果：提示，不离开搜索界面
		search.keywordInput.setText("无此人");
		search.findViewById(R.id.but_search).performClick();
		// With no results the group's current child stays the search screen, so the wait is on the
		// progress dialog closing instead.
		StandIn.waitFor(() -> !search.progressDialog.isShowing());
		assertEquals(search.getString(R.string.comm_emptyData), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyKeepsTheThreeNewestSearches() {
		UserSession.setUserId(1);
		HistoryDao history = new HistoryDao(RuntimeEnvironment.getApplication());
		history.addHistory(new HistoryModel("会计", "洛阳", 6));
		history.addHistory(new HistoryModel("厨师", "郑州", 5));
		history.addHistory(new HistoryModel("司机", "洛阳", 6));
		List<?> list = history.getHistory();
		assertEquals(3, list.size());
		// Newest first: 司机 was added last and is at index 0, while 会计, added first, is at index 2.
		assertEquals("司机", ((HistoryModel) list.get(0)).getKeyWord());
		assertEquals(6, ((HistoryModel) list.get(0)).getCityId());
		assertEquals("会计", ((HistoryModel) list.get(2)).getKeyWord());
		history.close();
	}

	@Test
	public void cityScreensReturnTheChosenCityOnly() {
		// Built with no extras, the province screen shows its hot-city list, and row 1 there is
		// 北京.
		SelectProvinceActivity hot = Robolectric.buildActivity(SelectProvinceActivity.class).setup().get();
		tap(hot, R.id.select_hotCity, 1);
		assertTrue(hot.isFinishing());
		// A chosen city gives result code 2, with the city's name and id as extras.
		assertEquals(2, shadowOf(hot).getResultCode());
		assertEquals("北京", shadowOf(hot).getResultIntent().getStringExtra("cityName"));
		assertEquals(1, shadowOf(hot).getResultIntent().getIntExtra("cityId", 0));

		SelectProvinceActivity closed = Robolectric.buildActivity(SelectProvinceActivity.class).setup().get();
		closed.findViewById(R.id.comm_left).performClick();
		assertTrue(closed.isFinishing());
		// The back button finishes without setting a result, so the code stays RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
		SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class,
				new Intent().putExtra("provId", "2")).setup().get();
		city.findViewById(R.id.comm_left).performClick();
		assertTrue(city.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(city).getResultCode());
	}

	@Test
	public void lastPageRemovesFooterAndStopsPaging() {
		// Logs in directly through the Login call, skipping the login screen, so the result screen
		// has a user id and key.
		StandIn.login("hongxing", "abc123");
		// Exactly 15 ids with a total of 15 is one full page with nothing after it.
		PageInfo pageInfo = new PageInfo();
		pageInfo.setIds("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");
		pageInfo.setTotalCount(15);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("pageInfo", pageInfo);
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		StandIn.waitFor(() -> result.list.size() == 15);
		// No footer is added when the total fits in the first page.
		assertEquals(0, result.listView.getFooterViewsCount());
		result.onScroll(result.listView, 1, 15, 15);
		result.onScrollStateChanged(result.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Scrolling to the end and going idle leaves currentPage at 1, because no further page is
		// requested.
		assertEquals(1, result.currentPage);
	}
}
