/*
 * The positions tab root. It sets the title and sends the three category buttons to one
 * PositionTypeClickListener. The back key asks for exit confirmation.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.belbevia.comJob.local.CommonUi;

/**
 * 职位管理（标签页）：招聘中、暂存、已停招三类职位
 */
public class PositionActivity extends Activity {
	Context context;
	/**
	 * This field initializer runs while the object is constructed, before onCreate. At that point
	 * context is still null, even though the listener already holds this activity.
	 */
	private View.OnClickListener clickListener = new PositionTypeClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position);

		context = PositionActivity.this;
		TextView titleText = (TextView) findViewById(R.id.comm_title);
		titleText.setText(R.string.position_title);

		findViewById(R.id.but_doingPosition).setOnClickListener(clickListener);
		findViewById(R.id.but_tempPosition).setOnClickListener(clickListener);
		findViewById(R.id.but_stopedPosition).setOnClickListener(clickListener);
	}

	@Override
	public void onBackPressed() {
		// 再按一次退出
		CommonUi.confirmExit(context);
	}
}
