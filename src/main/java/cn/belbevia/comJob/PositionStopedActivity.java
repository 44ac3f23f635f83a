/*
 * Shows a paged list of stopped job positions. The user can tick positions and start them again,
 * or reload the list, through a context menu on the right title button. onCreate binds the adapter
 * over the shared items list, attaches the loading footer and runs PositionStopedPageTask for the
 * first page. Scrolling to the footer while the list is idle runs PositionStopedMoreTask for the
 * next page, as long as currentPage is below pageCount. The tasks and listeners all receive this
 * activity and work on its package-private fields, such as api, items, adapter, pageCount and
 * progressDialog.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.PositionCheckAdapter;
import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.local.CommonUi;

import java.util.ArrayList;
import java.util.List;

public class PositionStopedActivity extends Activity implements AbsListView.OnScrollListener {
    JobApi api;
    Context context;
    ProgressDialog progressDialog;
    ListView listView;
    View footerView;
    /**
     * Paging continues only while currentPage is below this value. It is 0 until assigned, which
     * blocks any further page load.
     */
    int pageCount;
    int currentPage = 1;
    private int lastVisibleItem; // 当前是第几条记录
    List items;
    PositionCheckAdapter adapter;
    PositionStopedMoreTask moreTask;
    String ids;
    private Button leftButton;
    Button rightButton;
    private PositionStopedPageTask loadTask;
    private PositionStopedActionTask startTask;

    private View.OnClickListener clickListener = new PositionStopedClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new PositionStopedItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_comm);

        context = PositionStopedActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.position_stoped);

        leftButton = (Button) findViewById(R.id.comm_left);
        leftButton.setOnClickListener(clickListener);
        rightButton = (Button) findViewById(R.id.comm_right);
        rightButton.setOnClickListener(clickListener);

        footerView = getLayoutInflater().inflate(R.layout.loading_more, null);

        items = new ArrayList();
        adapter = new PositionCheckAdapter(context, items);

        initListView();
        // Lets openContextMenu(rightButton) show the start and refresh menu inflated in
        // onCreateContextMenu.
        registerForContextMenu(rightButton);

        api = new JobApi();
        progressDialog = CommonUi.createProgressDialog(context, R.string.comm_submitData);

        loadTask = new PositionStopedPageTask(this);
        loadTask.execute();
    }

    @Override
    public void onBackPressed() {
        MyGroupActivity.switchActivity(PositionActivity.class, 1);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each menu action first requires login and network. Returning true still marks the item
        // as handled when that check fails.
        if (!CommonUi.checkLoginAndNetwork(context)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_comm_refresh:
                refresh();
                break;
            case R.id.menu_position_start:
                String posIds = adapter.getSelectedPosIds();
                // An empty id string means nothing is ticked, so the user is told to select first
                // and no request is sent.
                if (posIds.length() == 0) {
                    CommonUi.showToast(context, R.string.comm_tip_select);
                } else {
                    startTask = new PositionStopedActionTask(this);
                    startTask.execute(new String[] { posIds });
                }
                break;
        }

        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater menuInflater = getMenuInflater();
        menu.setHeaderTitle(R.string.comm_handle);
        menuInflater.inflate(R.menu.contextmenu_position_stoped, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens the same context menu as the title button instead of an
        // options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openContextMenu(rightButton);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Index of the last visible row, counting the footer. Example: firstVisibleItem 12 with 9
        // visible rows gives 20.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits at position adapter.getCount(), so equality means the footer is on
        // screen. With 20 items, lastVisibleItem 20 on page 1 of 3 loads page 2.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == adapter.getCount()
                && currentPage < pageCount) {
            if (!CommonUi.checkLoginAndNetwork(context)) {
                return;
            }
            // The page number advances only after the login and network check passes, so an
            // offline scroll leaves it unchanged.
            currentPage++;
            moreTask = new PositionStopedMoreTask(this);
            moreTask.execute();
        }
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView_position_comm);
        // The footer is added before setAdapter and is not selectable, so it never reaches the
        // item click listener.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    final void refresh() {
        // Ticked selections are cleared along with the rows, so ids from the old list cannot be
        // started after the reload.
        items.clear();
        adapter.checkedItems.clear();
        adapter.notifyDataSetChanged();
        // initListView adds the footer again, so removing it first keeps exactly one footer.
        listView.removeFooterView(footerView);
        initListView();
        loadTask = new PositionStopedPageTask(this);
        loadTask.execute();
        // Paging restarts from the first page.
        currentPage = 1;
    }
}
