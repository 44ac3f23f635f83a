/*
 * Start-hour seek bar listener. Each change stores progress as startHour, rebuilds the time
 * summary from startHour and lastHours for the dialog title, and writes the hour into beginText.
 */
package cn.belbevia.comJob;

import android.widget.SeekBar;

final class ConfigTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ConfigActivity activity;

	ConfigTimeSeekListener(ConfigActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.startHour = progress;
		activity.timeSummary = ConfigActivity.formatTimeRange(activity.startHour, activity.lastHours);
		activity.timeDialog.setTitle(activity.timeSummary);
		// Single digits are zero-padded: progress 7 gives "07:00", progress 12 gives "12:00".
		activity.beginText.setText((progress > 9 ? progress : "0" + progress) + ":00");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
