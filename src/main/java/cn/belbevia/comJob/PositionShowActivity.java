/*
 * Shows one position's details. onCreate reads posId from the intent, then starts
 * PositionShowLoadTask straight away with a "requesting" progress dialog. The left title button
 * goes to PositionShowClickListener.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.api.JobApi;
import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位详情
 */
public class PositionShowActivity extends Activity {
	Context context;
	JobApi api;
	String posId;
	ProgressDialog progressDialog;
	/**
	 * 详情内容，加载成功后才显示
	 */
	View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_show);

		context = PositionShowActivity.this;
		TextView titleText = (TextView) findViewById(R.id.comm_title);
		titleText.setText(R.string.position_show_title);
		findViewById(R.id.comm_left).setOnClickListener(new PositionShowClickListener(this));
		contentView = findViewById(R.id.position_show_content);

		// posId must be read before the task starts; it is null if the extra is missing.
		posId = getIntent().getStringExtra("posId");
		api = new JobApi();
		progressDialog = CommonUi.createProgressDialog(context, R.string.comm_requestData);
		// The load starts without a login or network check.
		new PositionShowLoadTask(this).execute();
	}
}
