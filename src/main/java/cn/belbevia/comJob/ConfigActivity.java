/*
 * Shows the push-notification settings screen and keeps a SharedPreferences store, the preference
 * widgets and three dialogs in step. onCreate loads the preference XML, builds the clear-cache,
 * push-close and quiet-time dialogs, and looks up the preferences by key. Only then does it call
 * refreshTimeViews and updatePushPrefsEnabled, which need all of those fields already set. Clicks
 * on keyed preferences reach onPreferenceTreeClick, which shows a dialog, starts push through
 * PushManager or toggles the ringtone choice. The quiet period is stored as a start hour and a
 * length in hours, and formatTimeRange turns that pair into the text used as both the preference
 * summary and the dialog title.
 */
package cn.belbevia.comJob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.belbevia.comJob.local.PositionDao;
import cn.belbevia.comJob.push.PushManager;
import cn.belbevia.comJob.widget.MutiSelectListPreference;

public class ConfigActivity extends PreferenceActivity {
	Context context;
	private AlertDialog clearCacheDialog;
	AlertDialog timeDialog;
	AlertDialog pushCloseDialog;
	SharedPreferences prefs;
	private MutiSelectListPreference weekPref;
	CheckBoxPreference pushEnablePref;
	private CheckBoxPreference pushSoundPref;
	private CheckBoxPreference pushVibratePref;
	private RingtonePreference soundVoicePref;
	Preference timePref;
	TextView beginText;
	TextView lastText;
	private View timeView;
	private SeekBar beginSeekBar;
	private SeekBar lastSeekBar;
	/**
	 * Last values read from set_push_time_begin and set_push_time_last, defaulting to 20 and 12,
	 * which is 20:00 for twelve hours.
	 */
	int startHour;
	int lastHours;
	String timeSummary;
	PushManager pushManager;
	PositionDao positionDao;
	private SeekBar.OnSeekBarChangeListener beginListener=new ConfigTimeSeekListener(this);
    private SeekBar.OnSeekBarChangeListener lastListener=new ConfigHoursSeekListener(this);

    /**
     * Reloads the quiet period from prefs and pushes it into both seek bars, the time preference
     * summary and the dialog title. It touches timeDialog and the seek bars without a null check,
     * so it may only run after onCreate has built them. It runs again before each showing of the
     * dialog, so slider positions that were never saved to prefs are reset.
     */
    private void refreshTimeViews() {
    	startHour = prefs.getInt("set_push_time_begin", 20);
    	lastHours = prefs.getInt("set_push_time_last", 12);
    	beginSeekBar.setProgress(startHour);
    	lastSeekBar.setProgress(lastHours);
    	timeSummary = formatTimeRange(startHour,lastHours);
    	if (timePref!=null) timePref.setSummary(timeSummary);
        timeDialog.setTitle(timeSummary);
    }
	/**
	 * Lengths 0 and 24 return fixed texts before any arithmetic. Otherwise the end hour is start
	 * plus length; an end past midnight has 24 taken off and gets the 次日 (next day) prefix, and
	 * hours under 10 get a leading zero. Example: 20 and 12 give end 32, then 8, so the result is
	 * 每天20:00 - 次日08:00. 9 and 3 give 每天09:00 - 12:00. An end of exactly 24 shows as 次日00:00.
	 */
	static String formatTimeRange(int configStartHour,int configLastHours) {
		if (configLastHours==0) return "静音时段：无";
		if (configLastHours==24) return "静音时段：全天";
		int configEndHour=configStartHour+configLastHours;
		String begin = (configStartHour>9?configStartHour:"0"+configStartHour)+ ":00";
		StringBuilder endBuilder = new StringBuilder();
		if (configEndHour<24){
			endBuilder.append(configEndHour>9?configEndHour:"0"+configEndHour);
		}else{
			configEndHour=configEndHour-24;
			endBuilder.append("次日");
			endBuilder.append(configEndHour>9?configEndHour:"0"+configEndHour);
		}
		endBuilder.append(":00");
		return "每天"+begin + " - " + endBuilder.toString();
	}
	
	/** 修改状态时立即保存设置并更新推送设置界面 **/
	final void updatePushPrefsEnabled() {
		boolean enabled = pushEnablePref.isChecked();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("set_push_enable", enabled);
		editor.commit(); // 提交更改
		pushSoundPref.setEnabled(enabled); // 提示声音
		pushVibratePref.setEnabled(enabled); // 振动
		timePref.setEnabled(enabled); // 时段
		weekPref.setEnabled(enabled); // 星期
		boolean soundEnabled = pushSoundPref.isChecked(); // 声音铃声
		soundVoicePref.setEnabled(enabled & soundEnabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.activity_config);
		context = this;
		// 对话框
		clearCacheDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.comm_tip)
				.setMessage(R.string.config_clearCompanyCache_alertMsg)
				.setNeutralButton(R.string.comm_ok, new ConfigClearCacheListener(this))
				.setNegativeButton(R.string.comm_cancle, null).create();
		pushCloseDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.comm_tip)
				.setMessage(R.string.config_push_week_close_tip)
				.setNeutralButton(R.string.comm_ok, new ConfigDisableDialogListener(this))
				.setNegativeButton(R.string.comm_cancle, new ConfigEnableDialogListener(this))
				.setOnCancelListener(new ConfigEnableDialogListener(this)).create();
		// 读配置
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 参数设置
		pushEnablePref = (CheckBoxPreference) getPreferenceScreen().findPreference("set_push_enable");
		pushSoundPref = (CheckBoxPreference) getPreferenceScreen().findPreference("set_push_sound");
		pushVibratePref = (CheckBoxPreference) getPreferenceScreen().findPreference("set_push_vibrate");
		soundVoicePref = (RingtonePreference) getPreferenceScreen().findPreference("set_push_sound_voice");
		weekPref = (MutiSelectListPreference) getPreferenceScreen().findPreference("set_push_week");
		timePref = getPreferenceScreen().findPreference("set_push_time");
		// 创建时间滑块
		timeView = getLayoutInflater().inflate(R.layout.config_time, null);
		beginSeekBar = (SeekBar) timeView.findViewById(R.id.seekBar_config_timeBegin);
		lastSeekBar = (SeekBar) timeView.findViewById(R.id.seekBar_config_timeLast);
		beginText = (TextView) timeView.findViewById(R.id.txt_config_push_time_begin);
		lastText = (TextView) timeView.findViewById(R.id.txt_config_push_time_last);
		beginSeekBar.setOnSeekBarChangeListener(beginListener);
		lastSeekBar.setOnSeekBarChangeListener(lastListener);
		// Cancel has no listener, so it only dismisses the dialog and leaves prefs unchanged; the
		// next refreshTimeViews reads them again.
		timeDialog = new AlertDialog.Builder(context).setView(timeView)
				.setNeutralButton(R.string.comm_ok, new ConfigSaveTimeDialogListener(this))
				.setNegativeButton(R.string.comm_cancle, null).create();
		// 星期
		weekPref.setOnPreferenceChangeListener(new ConfigWeekPreferenceChangeListener(this));
		weekPref.setSummary(R.string.config_push_week_summary);
		timeDialog.setCancelable(true);
		timeDialog.setIcon(android.R.drawable.ic_dialog_alert);
		// Order matters: refreshTimeViews uses timeDialog and the seek bars created above, and
		// updatePushPrefsEnabled uses every preference field looked up earlier and commits
		// set_push_enable again.
		refreshTimeViews();
		updatePushPrefsEnabled();
		// Created last; onPreferenceTreeClick uses it when push is switched on.
		pushManager = new PushManager(context);
	}

	@Override
	protected void onDestroy() {
		if (positionDao != null)
			positionDao.close();
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		String key = preference.getKey();
		// Preferences with no key, and keys not handled below, fall through to the default
		// handling. Handled keys return true, so super is not called for them.
		if (key != null) {
			// 清除缓存
			if (key.equals("clearCache")) {
				clearCacheDialog.show();
				return true;
			} else if (key.equals("set_push_time")) {// 推送时段
				refreshTimeViews();
				timeDialog.show();
				return true;
			} else if (key.equals("set_push_enable")) { // 推送使能
				// isChecked() already holds the state set by this click, so checked means push is
				// being turned on. Turning it off only shows pushCloseDialog here; nothing is
				// saved and the dependent preferences are left as they are on that path.
				if (pushEnablePref.isChecked()) {
					pushManager.startPush();
					updatePushPrefsEnabled();
				} else {
					// 关闭
					pushCloseDialog.show();
				}
				return true;
			} else if (key.equals("set_push_sound")) { // 提示声音
				CheckBoxPreference pref = (CheckBoxPreference) preference;
				// Follows the sound checkbox alone, without the push-enable condition that
				// updatePushPrefsEnabled applies.
				soundVoicePref.setEnabled(pref.isChecked());
				return true;
			}
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
}
