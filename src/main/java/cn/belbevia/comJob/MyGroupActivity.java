/*
 * Hosts the four tab root screens inside one FrameLayout through the LocalActivityManager. The
 * static group field lets child screens call switchActivity and startActivityInGroup. Those calls
 * swap the content area's decor view and mark the matching tab button as selected. group must be
 * set before any static helper runs, which is why onCreate assigns it before opening a tab.
 */
package cn.belbevia.comJob;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 主界面：搜索、职位、简历、更多四个标签页
 *
 * <p>
 * 各标签页及其子界面都在本界面的内容区中打开
 */
public class MyGroupActivity extends ActivityGroup implements View.OnClickListener {

	/**
	 * 当前的主界面，供子界面切换用
	 */
	static MyGroupActivity group;

	/**
	 * Indexes line up with TAB_BUTTONS and with the tab numbers that callers pass: 0 search, 1
	 * position, 2 resume, 3 more.
	 */
	private static final Class[] TAB_ROOTS = { SearchActivity.class, PositionActivity.class, ResumeActivity.class,
			MoreActivity.class };
	private static final int[] TAB_BUTTONS = { R.id.but_tab_search, R.id.but_tab_position, R.id.but_tab_resume,
			R.id.but_tab_more };

	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_group);
		// This must precede openTab, because startActivityInGroup reaches the content area only
		// through the static group.
		group = this;
		content = (FrameLayout) findViewById(R.id.group_content);
		for (int id : TAB_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		openTab(0);
		// 推送通知：打开职位申请列表
		if ("Apply".equals(getIntent().getStringExtra("viewFrom"))) {
			// This runs right after tab 0 opens, so the apply list replaces it in the content area
			// and tab 2 becomes selected.
			switchActivity(ResumeApplyActivity.class, 2);
		}
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so a newer instance that has already
		// replaced it is not lost.
		if (group == this) {
			group = null;
		}
		super.onDestroy();
	}

	/**
	 * 返回键交给当前标签页显示的界面处理
	 */
	@Override
	public void onBackPressed() {
		// This relies on a current child activity existing, which onCreate ensures by opening tab
		// 0.
		getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// The loop does not break, but the button ids are distinct, so at most one tab opens per
		// click.
		for (int tab = 0; tab < TAB_BUTTONS.length; tab++) {
			if (TAB_BUTTONS[tab] == view.getId()) {
				openTab(tab);
			}
		}
	}

	/**
	 * 打开标签页的根界面，已打开过的保留其状态
	 */
	void openTab(int tab) {
		Intent intent = new Intent(this, TAB_ROOTS[tab]);
		// 搜索页带上登录时取得的搜索初始化信息
		intent.putExtra("searchInit", getIntent().getSerializableExtra("searchInit"));
		// The class name doubles as the embedded activity id. A later switchActivity with the same
		// class therefore replaces this tab root rather than adding a second copy.
		startActivityInGroup(TAB_ROOTS[tab].getName(), intent, true, tab);
	}

	/**
	 * 在标签页tab中重新打开界面activityClass
	 */
	static void switchActivity(Class activityClass, int tab) {
		// Requires group to be non-null. The new screen uses its class name as the id, so it is
		// recreated fresh each time.
		startActivityInGroup(activityClass.getName(), new Intent(group, activityClass), false, tab);
	}

	/**
	 * 在主界面内容区中打开界面，并选中标签页tab
	 *
	 * @param keep 为false时先关闭同id的界面，使其重新创建
	 */
	static void startActivityInGroup(String id, Intent intent, boolean keep, int tab) {
		if (!keep) {
			// Passing true also finishes the old instance, so the next startActivity builds a new
			// one from the intent.
			group.getLocalActivityManager().destroyActivity(id, true);
		}
		Window window = group.getLocalActivityManager().startActivity(id, intent);
		// Only one embedded window is shown at a time, so the previous tab's view is removed
		// before the new one is added.
		group.content.removeAllViews();
		group.content.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// For tab 2, only the resume button ends up selected and the other three are cleared.
		for (int i = 0; i < TAB_BUTTONS.length; i++) {
			group.findViewById(TAB_BUTTONS[i]).setSelected(i == tab);
		}
	}
}
