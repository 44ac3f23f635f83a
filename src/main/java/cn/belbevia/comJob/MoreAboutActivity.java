/*
 * Shows the About page under the shared title bar, whose left button gets a CloseClickListener
 * bound to this activity.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class MoreAboutActivity extends Activity {
	private Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_about);
		((TextView) findViewById(R.id.comm_title)).setText(R.string.more_about);
		backButton=(Button) findViewById(R.id.comm_left);
		backButton.setOnClickListener(new CloseClickListener(this));
	}
}
