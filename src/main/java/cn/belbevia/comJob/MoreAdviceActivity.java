/*
 * Collects user feedback. onCreate prepares the input field, a service API client and a
 * "submitting" progress dialog. It then gives the back and submit buttons one AdviceClickListener
 * that holds this activity. adviceText and adviceSubmitTask are not set here and stay null after
 * onCreate.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.belbevia.comJob.api.ServiceApi;
import cn.belbevia.comJob.local.CommonUi;

/**
 * 意见反馈
 */
public class MoreAdviceActivity extends Activity {
	Context context;
	EditText adviceInput;
	String adviceText;
	AdviceSubmitTask adviceSubmitTask;
	ServiceApi serviceApi;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_advice);
		context = this;
		serviceApi = new ServiceApi();
		((TextView) findViewById(R.id.comm_title)).setText(R.string.more_advice);
		adviceInput = (EditText) findViewById(R.id.txt_more_advice);
		// The dialog is only created here, not shown; it is built once and can be reused for every
		// submission.
		progressDialog = CommonUi.createProgressDialog(context, R.string.comm_submitData);
		View.OnClickListener clickListener = new AdviceClickListener(this);
		findViewById(R.id.comm_left).setOnClickListener(clickListener);
		findViewById(R.id.but_more_advice_submit).setOnClickListener(clickListener);
	}
}
