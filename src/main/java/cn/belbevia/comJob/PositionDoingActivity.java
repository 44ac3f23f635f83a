/*
 * Lists the active job positions and handles actions on them. onCreate loads every item once
 * through PositionDoingLoadTask into items, which PositionCheckAdapter shows with checkboxes. The
 * right title button, or the hardware menu key, opens a context menu. That menu reloads the list,
 * runs PositionDoingActionTask for all or for checked positions, or runs PositionDoingSubmitTask
 * for checked ones. Every menu action first passes the login and network check. The DAO opened in
 * onCreate is closed in onDestroy.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.PositionCheckAdapter;
import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.model.PositionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘中的职位：一次加载全部，可刷新所选或全部职位的日期、停止招聘所选职位
 */
public class PositionDoingActivity extends Activity {
    Context context;
    JobApi api;
    /**
     * The same list instance is shared with the adapter. refresh() clears it in place instead of
     * replacing it, so the adapter keeps seeing the live data.
     */
    List<PositionInfo> items = new ArrayList<PositionInfo>();
    PositionCheckAdapter adapter;
    PositionDao positionStore;
    ProgressDialog requestDialog;
    ProgressDialog submitDialog;
    Button rightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_comm);

        context = PositionDoingActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.position_doing);

        View.OnClickListener clickListener = new PositionDoingClickListener(this);
        findViewById(R.id.comm_left).setOnClickListener(clickListener);
        rightButton = (Button) findViewById(R.id.comm_right);
        rightButton.setOnClickListener(clickListener);
        // Registering here lets onKeyDown open this menu from the menu key with the same handling
        // as a long press.
        registerForContextMenu(rightButton);

        api = new JobApi();
        positionStore = new PositionDao(context);
        requestDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
        submitDialog = CommonUi.createProgressDialog(context, R.string.comm_submitData);
        adapter = new PositionCheckAdapter(context, items);
        ListView listView = (ListView) findViewById(R.id.listView_position_comm);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PositionDoingItemClickListener(this));

        // The first load starts without the login and network check that the menu actions use.
        new PositionDoingLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        // Releases the PositionDao opened in onCreate before the activity is torn down.
        positionStore.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with a freshly created PositionActivity in tab 1, instead of
        // finishing.
        MyGroupActivity.switchActivity(PositionActivity.class, 1);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // If the check fails, the item still counts as handled, so nothing else processes it.
        if (!CommonUi.checkLoginAndNetwork(context)) {
            return true;
        }
        // The selection is read before the switch, even for refresh, which does not use it.
        String posIds = adapter.getSelectedPosIds();
        switch (item.getItemId()) {
            case R.id.menu_comm_refresh:
                refresh();
                break;
            case R.id.menu_position_updateAll:
                // Updating all passes only the string "1". Updating selected positions passes "0"
                // followed by the id string.
                new PositionDoingActionTask(this).execute(new String[] { "1" });
                break;
            case R.id.menu_position_update:
            case R.id.menu_position_stop:
                // 未选职位时只提示
                if (posIds.length() == 0) {
                    CommonUi.showToast(context, R.string.comm_tip_select);
                } else if (item.getItemId() == R.id.menu_position_update) {
                    new PositionDoingActionTask(this).execute(new String[] { "0", posIds });
                } else {
                    // Stopping passes only the selected id string to a separate submit task.
                    new PositionDoingSubmitTask(this).execute(new String[] { posIds });
                }
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.comm_handle);
        getMenuInflater().inflate(R.menu.contextmenu_position_doing, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // A menu key press opens the context menu and is consumed. Every other key goes to the
            // default handling.
            openContextMenu(rightButton);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清空列表和已选项后重新加载
     */
    void refresh() {
        items.clear();
        // Checked items are cleared together with the data, so after notifyDataSetChanged no stale
        // checks point at rows that are gone.
        adapter.checkedItems.clear();
        adapter.notifyDataSetChanged();
        new PositionDoingLoadTask(this).execute();
    }
}
