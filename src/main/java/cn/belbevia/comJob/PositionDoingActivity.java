package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Button;
import cn.belbevia.comJob.adapter.PositionCheckAdapter;
import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.model.PositionInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 招聘中的职位
 */
public class PositionDoingActivity extends Activity {
	Context context;
	JobApi api;
	List<PositionInfo> items = new ArrayList<PositionInfo>();
	PositionCheckAdapter adapter;
	PositionDao positionStore;
	ProgressDialog requestDialog;
	ProgressDialog submitDialog;
	Button rightButton;

	void refresh() {
	}
}
