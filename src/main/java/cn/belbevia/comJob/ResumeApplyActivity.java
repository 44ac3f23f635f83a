/*
 * Shows a paged list of resume applications with a loading footer and a refresh button. onCreate
 * prepares the api, adapter and dialog and, if the user is logged in and online, runs
 * ResumeApplyPageTask. initListView binds the list and loads through ResumeApplyLoadTask.
 * Scrolling to the footer while idle loads the next page, as long as currentPage is below
 * pageCount. The tasks and listeners receive this activity and use its fields.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.ResumeApplyAdapter;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ResumeApplyActivity extends Activity implements AbsListView.OnScrollListener {
    Context context;
    ListView listView;
    /**
     * Paging stops once currentPage reaches this value; it is 0 until assigned.
     */
    int pageCount;
    int currentPage = 1;
    public boolean loaded;
    ResumeApi api;
    private ResumeApplyLoadTask loadTask;
    ResumeApplyPageTask firstLoadTask;
    PageInfo pageInfo;
    private int lastVisibleItem;
    ResumeApplyAdapter adapter;
    List items;
    String ids;
    ProgressDialog progressDialog;
    View footerView;

    private View.OnClickListener clickListener = new ResumeApplyClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ResumeApplyItemClickListener(
            this);

    /**
     * Puts paging back at the first page. It neither clears items nor starts a load.
     */
    static void resetCurrentPage(ResumeApplyActivity activity) {
        activity.currentPage = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_result);

        context = ResumeApplyActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.resume_apply_title);
        listView = (ListView) findViewById(R.id.listView_comm_result);

        Button leftButton = (Button) findViewById(R.id.comm_left);
        Button rightButton = (Button) findViewById(R.id.comm_right);
        rightButton.setText(R.string.comm_refresh);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        api = new ResumeApi();
        footerView = getLayoutInflater().inflate(R.layout.loading_more, null);
        progressDialog = CommonUi.createProgressDialog(context,
                R.string.comm_requestData);

        items = new ArrayList();
        adapter = new ResumeApplyAdapter(context, items);

        // If the check fails, no task starts and the list stays without an adapter.
        if (CommonUi.checkLoginAndNetwork(context)) {
            firstLoadTask = new ResumeApplyPageTask(this);
            firstLoadTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        MyGroupActivity.switchActivity(ResumeActivity.class, 2);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Index of the last visible row, counting the footer. Example: first 5 with 6 visible
        // gives 10.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits at position adapter.getCount(). With 10 items on page 1 of 2,
        // lastVisibleItem 10 loads page 2.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == adapter.getCount()
                && currentPage < pageCount) {
            if (!CommonUi.checkLoginAndNetwork(context)) {
                return;
            }
            // Advanced only after the login and network check passes.
            currentPage++;
            loadTask = new ResumeApplyLoadTask(this);
            loadTask.execute();
        }
    }

    /**
     * 初始化列表并加载数据
     */
    final void initListView() {
        // When logged out or offline, the list is left unbound and nothing loads.
        if (!CommonUi.checkLoginAndNetwork(context)) {
            return;
        }
        listView = (ListView) findViewById(R.id.listView_comm_result);
        // The footer is added before setAdapter and is not selectable, so item clicks never report
        // it.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
        // Loads the page that currentPage names, which is 1 unless paging or resetCurrentPage has
        // changed it.
        loadTask = new ResumeApplyLoadTask(this);
        loadTask.execute();
    }
}
