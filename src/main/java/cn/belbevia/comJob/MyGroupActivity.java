package cn.belbevia.comJob;

import android.app.ActivityGroup;
import android.content.Intent;

/**
 * 主界面：搜索、职位、简历、更多四个标签页
 */
public class MyGroupActivity extends ActivityGroup {
	static void switchActivity(Class activityClass, int tab) {
	}

	static void startActivityInGroup(String id, Intent intent, boolean x, int tab) {
	}
}
