/*
 * Shows resume search results as a paged list. A PageInfo supplied in the "pageInfo" extra
 * provides the ids, page count and total shown in the title. onCreate wires the list with a
 * non-selectable footer and starts SearchResultLoadMoreTask for page 1. Each scroll stop on the
 * footer, while pages remain, advances currentPage and starts another such task after a network
 * check.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import cn.belbevia.comJob.adapter.ShowResumeAdapter;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历搜索结果：按extra "pageInfo"中的简历ID每页15份加载，滚动到底部时加载下一页
 */
public class SearchResultActivity extends Activity implements AbsListView.OnScrollListener {
	Context context;
	List list = new ArrayList();
	ShowResumeAdapter adapter;
	ListView listView;
	View footerView;
	String ids;
	/**
	 * Pages are counted from 1, and currentPage is set to 1 in onCreate before the first load.
	 */
	int currentPage;
	int pageCount;
	ResumeApi dataClient;
	private int lastVisibleItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_result);
		context = this;
		// The "pageInfo" extra is required, because its getters are called directly on it.
		PageInfo pageInfo = (PageInfo) getIntent().getSerializableExtra("pageInfo");
		ids = pageInfo.getIds();
		pageCount = pageInfo.getPageCount();
		currentPage = 1;
		dataClient = new ResumeApi();

		((TextView) findViewById(R.id.comm_title)).setText(getString(R.string.search_result_title, pageInfo.getTotalCount()));
		findViewById(R.id.comm_left).setOnClickListener(new SearchResultBackListener(this));
		// This screen has no refresh action, so the right title button is hidden.
		findViewById(R.id.comm_right).setVisibility(View.GONE);

		adapter = new ShowResumeAdapter(context, list);
		listView = (ListView) findViewById(R.id.listView_comm_result);
		footerView = getLayoutInflater().inflate(R.layout.loading_more, null);
		// 底部的“正在加载”不可点选；加载到最后一页时由SearchResultLoadMoreTask移除
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		listView.setOnScrollListener(this);
		// The first page loads at once without a network check.
		new SearchResultLoadMoreTask(this).execute();
	}

	/**
	 * Returns to the search tab root without recreating it.
	 */
	@Override
	public void onBackPressed() {
		// 回到保留着关键字和城市的搜索界面
		MyGroupActivity.group.openTab(0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, firstVisibleItem 5 with 10 rows visible gives position 14.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Seeing the footer at position adapter.getCount() means the user stopped at the bottom. Only
	 * the network is checked here, not login as in the other paged lists.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部的加载视图上且还有下一页时，加载下一页
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()
				&& currentPage < pageCount) {
			if (!CommonUi.checkNetwork(context)) {
				return;
			}
			// Advanced only after the network check passes, so a failed check leaves the page
			// count where it was.
			currentPage++;
			new SearchResultLoadMoreTask(this).execute();
		}
	}
}
