package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import cn.belbevia.comJob.api.JobApi;

/**
 * 职位详情
 */
public class PositionShowActivity extends Activity {
	Context context;
	JobApi api;
	String posId;
	ProgressDialog progressDialog;
	View contentView;
}
