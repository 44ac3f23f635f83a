/*
 * Builds the "more" tab screen. It sets the shared title, creates an update checker and sends
 * every button in BUTTONS to one MoreClickListener that is given this activity. The back key asks
 * for exit confirmation instead of leaving the tab.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.UpdateChecker;

/**
 * 更多（标签页）
 */
public class MoreActivity extends Activity {
	/**
	 * Every id here must exist in activity_more, because onCreate attaches the listener to the
	 * view found for each entry without a null check.
	 */
	private static final int[] BUTTONS = { R.id.but_more_version, R.id.but_more_checkVersion, R.id.but_more_services,
			R.id.but_more_advice, R.id.but_more_about, R.id.but_more_newFeature, R.id.but_more_recommend,
			R.id.but_more_config };
	Context context;
	UpdateChecker updater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		context = this;
		((TextView) findViewById(R.id.comm_title)).setText(R.string.group_tab_more);
		// The checker is created before any button is wired, so it already exists by the time a
		// click can arrive.
		updater = new UpdateChecker(context, false);
		View.OnClickListener clickListener = new MoreClickListener(this);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	@Override
	public void onBackPressed() {
		// 再按一次退出
		CommonUi.confirmExit(context);
	}
}
