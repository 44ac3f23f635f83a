/*
 * Shows the installed version name, formatted into more_version_name under the version title. The
 * left title button is wired to MoreVersionBackListener.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.belbevia.comJob.util.CommonUtils;

/**
 * 版本信息
 */
public class MoreVersionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_version);
		((TextView) findViewById(R.id.comm_title)).setText(R.string.more_version);
		((TextView) findViewById(R.id.more_version_name)).setText(getString(R.string.more_version_name,
				CommonUtils.getVersionName(this)));
		findViewById(R.id.comm_left).setOnClickListener(new MoreVersionBackListener(this));
	}
}
