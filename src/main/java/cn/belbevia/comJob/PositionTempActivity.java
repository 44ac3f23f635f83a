/*
 * Shows temporary job positions in a single, unpaged, checkable list. The user can start the
 * ticked positions or reload the list through a context menu on the right title button. onCreate
 * binds PositionCheckAdapter over items and runs PositionTempLoadTask, and the start action hands
 * the selected ids to PositionTempActionTask. The tasks and listeners receive this activity and
 * use its package-private fields.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.belbevia.comJob.adapter.PositionCheckAdapter;
import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.local.CommonUi;

import java.util.ArrayList;
import java.util.List;

public class PositionTempActivity extends Activity {
    JobApi api;
    Context context;
    /**
     * requestDialog is built with the comm_requestData text and submitDialog with the
     * comm_submitData text.
     */
    ProgressDialog requestDialog, submitDialog;
    private ListView listView;
    PositionCheckAdapter adapter;
    List items;
    private Button leftButton;
    Button rightButton;
    private PositionTempLoadTask loadTask;
    private PositionTempActionTask startTask;
    private View.OnClickListener clickListener = new PositionTempClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new PositionTempItemClickListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_comm);

        context = PositionTempActivity.this;
        TextView titleText = (TextView) findViewById(R.id.comm_title);
        titleText.setText(R.string.position_temp);

        leftButton = (Button) findViewById(R.id.comm_left);
        leftButton.setOnClickListener(clickListener);
        rightButton = (Button) findViewById(R.id.comm_right);
        rightButton.setOnClickListener(clickListener);

        // Lets openContextMenu(rightButton) show the menu inflated in onCreateContextMenu.
        registerForContextMenu(rightButton);

        listView = (ListView) findViewById(R.id.listView_position_comm);

        api = new JobApi();
        requestDialog = CommonUi.createProgressDialog(context,
                R.string.comm_requestData);
        submitDialog = CommonUi.createProgressDialog(context,
                R.string.comm_submitData);
        items = new ArrayList();
        adapter = new PositionCheckAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        loadTask = new PositionTempLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onBackPressed() {
        MyGroupActivity.switchActivity(PositionActivity.class, 1);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // No menu action runs without login and network. Returning true still consumes the
        // selection.
        if (!CommonUi.checkLoginAndNetwork(context)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_comm_refresh:
                refresh();
                break;
            case R.id.menu_position_start:
                String selectedIds = adapter.getSelectedPosIds();
                // An empty id string means nothing is ticked, so only a prompt is shown.
                if (selectedIds.length() == 0) {
                    CommonUi.showToast(context, R.string.comm_tip_select);
                } else {
                    startTask = new PositionTempActionTask(this);
                    startTask.execute(new String[] { selectedIds });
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
        // Reuses the stopped-positions menu, so this screen offers the same refresh and start
        // items.
        menuInflater.inflate(R.menu.contextmenu_position_stoped, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens the title button's context menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openContextMenu(rightButton);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no footer or page counter, clearing the rows and ticked selections and then loading
     * again is the whole refresh.
     */
    final void refresh() {
        items.clear();
        adapter.checkedItems.clear();
        adapter.notifyDataSetChanged();
        loadTask = new PositionTempLoadTask(this);
        loadTask.execute();
    }

}
