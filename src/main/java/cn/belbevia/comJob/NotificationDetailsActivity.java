/*
 * Shows a push notification's title and message taken from intent extras. It stores the resume id,
 * resume state and company id in fields for NotificationDetailsClickListener, which is attached to
 * the single button.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 推送通知详情：标题、内容，按钮打开简历或职位申请列表
 */
public class NotificationDetailsActivity extends Activity {
	Context context;
	String resumeId;
	int resumeState;
	int comId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_details);
		context = this;
		Intent intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		// Missing integer extras become 0, and a missing resumeId stays null.
		resumeState = intent.getIntExtra("resumeState", 0);
		comId = intent.getIntExtra("comId", 0);
		((TextView) findViewById(R.id.txt_notificationDetails_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.txt_notificationDetails_message)).setText(intent.getStringExtra("message"));
		findViewById(R.id.but_notificationDetails_showResume).setOnClickListener(new NotificationDetailsClickListener(this));
	}
}
