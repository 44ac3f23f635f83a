/*
 * Registration success screen whose only wired control is the left title button, handled by
 * RegisterOKClickListener.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class RegisterOKActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_ok);

		Button leftButton=(Button)findViewById(R.id.comm_left);

		leftButton.setOnClickListener(new RegisterOKClickListener(this));
	}
}
