/*
 * Shows one system notification per pushed message: setMessage stores the fields, then show builds
 * an intent for NotificationDetailsActivity, applies the sound and vibration settings and posts
 * it. For type 1, a per-company record in PushDao suppresses repeats of the same resume.
 */
package cn.belbevia.comJob.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Random;

import cn.belbevia.comJob.NotificationDetailsActivity;
import cn.belbevia.comJob.R;
import cn.belbevia.comJob.local.PushDao;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 显示推送通知，点击打开通知详情
 *
 * <p>
 * type：0 公告，1 一份简历（同一简历只提醒一次），2 多份简历
 */
public final class PushNotifier {

	private static final Random random = new Random();

	private final Context context;
	private String title;
	private String message;
	private String resumeId;
	private int type;

	public PushNotifier(Context context) {
		this.context = context;
	}

	public void setMessage(String id, String apiKey, String title, String message, String resumeId, int type) {
		this.title = title;
		this.message = message;
		this.resumeId = resumeId;
		this.type = type;
	}

	public void show() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int comId = prefs.getInt("userId", 0);
		// The lookup and the insert use the company id saved as userId (0 when absent), and the
		// DAO is closed even when either call throws.
		if (type == 1) {
			PushDao pushDao = new PushDao(context);
			try {
				if (pushDao.isPushed(Integer.toString(comId), resumeId)) {
					return;
				}
				pushDao.insertPush(comId, CommonUtils.parseIntSafe(resumeId));
			} finally {
				pushDao.close();
			}
		}
		// The random id serves as both the notification id and the PendingIntent request code, so
		// each notice gets its own PendingIntent and FLAG_UPDATE_CURRENT cannot overwrite another
		// notice's extras.
		int notifyId = random.nextInt(Integer.MAX_VALUE);
		Intent intent = new Intent(context, NotificationDetailsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		intent.putExtra("resumeId", resumeId);
		intent.putExtra("resumeState", type);
		intent.putExtra("comId", comId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notice once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 提示声音：选了铃声用铃声，否则用默认声音
		if (prefs.getBoolean("set_push_sound", true)) {
			String ringtone = prefs.getString("set_push_sound_voice", "");
			if (ringtone.length() > 0) {
				notification.sound = Uri.parse(ringtone);
			} else {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
		}
		// Vibration, like sound, defaults to on when the setting was never saved.
		if (prefs.getBoolean("set_push_vibrate", true)) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.setLatestEventInfo(context, title, message, contentIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId, notification);
	}
}
