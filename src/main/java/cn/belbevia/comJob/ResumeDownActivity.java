/*
 * Shows a paged list of downloaded resumes with a loading footer and a refresh button. onCreate
 * prepares the api, adapter and dialog and, if the user is logged in and online, runs
 * ResumeDownPageTask. initListView only binds the list and its listeners; it starts no load.
 * Scrolling to the footer while idle runs ResumeDownLoadTask for the next page, as long as
 * currentPage is below pageCount. The tasks and listeners receive this activity and use its
 * fields.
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

import cn.belbevia.comJob.adapter.ResumeDownAdapter;
import cn.belbevia.comJob.api.ResumeApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ResumeDownActivity extends Activity implements AbsListView.OnScrollListener {
    Context context;
    ListView listView;
    /**
     * Paging stops once currentPage reaches this value; it is 0 until assigned.
     */
    int pageCount;
    int currentPage = 1;
    ResumeApi api;
    ResumeDownLoadTask loadTask;
    ResumeDownPageTask firstLoadTask;
    PageInfo pageInfo;
    private int lastVisibleItem;
    ResumeDownAdapter adapter;
    List items;
    String ids;
    ProgressDialog progressDialog;
    View footerView;

    private View.OnClickListener clickListener = new ResumeDownClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ResumeDownItemClickListener(
            this);

    /**
     * Puts paging back at the first page without touching items.
     */
    static void resetCurrentPage(ResumeDownActivity activity) {
        activity.currentPage = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_result);

        context = ResumeDownActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.resume_down_title);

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
        adapter = new ResumeDownAdapter(context, items);

        // If the check fails, no task starts and the list keeps no adapter.
        if (CommonUi.checkLoginAndNetwork(context)) {
            firstLoadTask = new ResumeDownPageTask(this);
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
        // Index of the last visible row, counting the footer.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits at position adapter.getCount(), so equality means the footer is visible.
        // With 15 items on page 1 of 3, lastVisibleItem 15 loads page 2.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == adapter.getCount()
                && currentPage < pageCount) {
            if (!CommonUi.checkLoginAndNetwork(context)) {
                return;
            }
            // The page number advances only after the network and login check passes.
            currentPage++;
            loadTask = new ResumeDownLoadTask(this);
            loadTask.execute();
        }
    }

    /**
     * 初始化列表
     */
    final void initListView() {
        listView = (ListView) findViewById(R.id.listView_comm_result);
        // The footer is added before setAdapter and is not selectable.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }
}
