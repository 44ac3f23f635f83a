/*
 * Entry screen for the talent pool. Four buttons (apply, down, fav, invite) share one
 * ResumeClickListener, which receives this activity. Back asks for exit confirmation.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 人才库处理
 */
public class ResumeActivity extends Activity {
	private Context context;
	private View.OnClickListener clickListener=new ResumeClickListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume);

		context=ResumeActivity.this;
		TextView titleText=(TextView)findViewById(R.id.comm_title);
		titleText.setText(R.string.resume_title);

		Button applyButton=(Button)findViewById(R.id.but_resume_apply);
		Button downButton=(Button)findViewById(R.id.but_resume_down);
		Button favButton=(Button)findViewById(R.id.but_resume_fav);
		Button inviteButton=(Button)findViewById(R.id.but_resume_invite);

		applyButton.setOnClickListener(clickListener);
		downButton.setOnClickListener(clickListener);
		favButton.setOnClickListener(clickListener);
		inviteButton.setOnClickListener(clickListener);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity; CommonUi.confirmExit handles it.
		CommonUi.confirmExit(context);
	}

}
