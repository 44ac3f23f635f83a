/*
 * Stores each progress value of the duration seek bar on ConfigActivity as the hour count. It then
 * rebuilds the shared time summary from the start hour and this duration, and shows the summary in
 * the dialog title and the hours label.
 */
package cn.belbevia.comJob;

import android.widget.SeekBar;

/**
* 设置-时长拖动条监听事件
*/
final class ConfigHoursSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ConfigActivity activity;

	ConfigHoursSeekListener(ConfigActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// lastHours must be set before formatTimeRange runs, because the summary reads it back
		// from the activity.
		activity.lastHours = progress;
		activity.timeSummary = ConfigActivity.formatTimeRange(activity.startHour, activity.lastHours);
		activity.timeDialog.setTitle(activity.timeSummary);
		activity.lastText.setText(progress + "小时");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
