/*
 * Shows interview invitations as a paged list. After the login and network check, onCreate starts
 * ResumeInvitePageTask. That task sets ready, and when it finds pages it stores pageInfo, ids and
 * pageCount and calls initListView. initListView wires the footer, adapter and scroll listener,
 * then starts ResumeInviteLoadTask for page 1. Each later page comes from onScrollStateChanged.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.ResumeInviteAdapter;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试邀请：分页列表，firstLoadTask取得分页信息后初始化列表并加载首页，滚动到底部时加载下一页
 */
public class ResumeInviteActivity extends Activity implements AbsListView.OnScrollListener {
    Context context;
    ResumeApi dataClient;
    PageInfo pageInfo;
    String ids;
    /**
     * Pages are counted from 1. resetCurrentPage sets this back to 1 for a refresh.
     */
    int currentPage = 1;
    /**
     * This is set only when the page task finds pages. If it finds none, the value stays 0 and
     * scrolling never loads more.
     */
    int pageCount;
    /**
     * The same list backs ResumeInviteAdapter.
     */
    List list = new ArrayList();
    BaseAdapter adapter;
    ListView listView;
    View footerView;
    ProgressDialog progressDialog;
    /**
     * The page-info task. loadTask below holds the current page-content task, which is replaced on
     * each page load.
     */
    ResumeInvitePageTask firstLoadTask;
    ResumeInviteLoadTask loadTask;
    /**
     * ResumeInvitePageTask sets this to true when it finishes, even when it found no data.
     */
    boolean ready;
    private int lastVisibleItem;

    private View.OnClickListener clickListener = new ResumeInviteClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ResumeInviteItemClickListener(this);

    /**
     * 从第一页重新分页（刷新前）
     */
    static void resetCurrentPage(ResumeInviteActivity activity) {
        activity.currentPage = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_result);

        context = ResumeInviteActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.resume_invite_title);

        Button leftButton = (Button) findViewById(R.id.comm_left);
        Button rightButton = (Button) findViewById(R.id.comm_right);
        rightButton.setText(R.string.comm_refresh);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        dataClient = new ResumeApi();
        footerView = getLayoutInflater().inflate(R.layout.loading_more, null);
        progressDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
        adapter = new ResumeInviteAdapter(context, list);

        // If the check fails, neither task runs, ready stays false and the list is never
        // initialised.
        if (CommonUi.checkLoginAndNetwork(context)) {
            firstLoadTask = new ResumeInvitePageTask(this);
            firstLoadTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        MyGroupActivity.switchActivity(ResumeActivity.class, 2);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 5 with 10 rows visible gives position 14.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    /**
     * The footer sits at position adapter.getCount(). With 15 loaded rows it is at 15, so 15 as
     * the last visible position means the user stopped at the bottom. currentPage is advanced only
     * after the login and network check passes.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部的加载提示上且还有下一页时加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == adapter.getCount()
                && currentPage < pageCount) {
            if (!CommonUi.checkLoginAndNetwork(context)) {
                return;
            }
            currentPage++;
            loadTask = new ResumeInviteLoadTask(this);
            // Each call creates a new task, replacing the reference held in loadTask.
            loadTask.execute();
        }
    }

    /**
     * 初始化列表并加载首页
     */
    final void initListView() {
        listView = (ListView) findViewById(R.id.listView_comm_result);
        // The footer must be added before setAdapter, and it is not selectable.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
        // The first page loads here with currentPage still 1, after the scroll listener is in
        // place.
        loadTask = new ResumeInviteLoadTask(this);
        loadTask.execute();
    }
}
