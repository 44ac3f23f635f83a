package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static Class<?> current(MyGroupActivity group) {
		Activity child = group.getLocalActivityManager().getCurrentActivity();
		return child.getClass();
	}

	@Test
	public void tabsSwitchBetweenTheirRoots() {
		MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		assertEquals(SearchActivity.class, current(group));
		group.findViewById(R.id.but_tab_position).performClick();
		assertEquals(PositionActivity.class, current(group));
		assertTrue(group.findViewById(R.id.but_tab_position).isSelected());
		group.findViewById(R.id.but_tab_resume).performClick();
		assertEquals(ResumeActivity.class, current(group));
		group.findViewById(R.id.but_tab_more).performClick();
		assertEquals(MoreActivity.class, current(group));
		group.findViewById(R.id.but_tab_search).performClick();
		assertEquals(SearchActivity.class, current(group));
	}

	@Test
	public void noticeOpensApplicationsList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).putExtra("viewFrom", "Apply");
		MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, intent).setup().get();
		assertEquals(ResumeApplyActivity.class, current(group));
		assertTrue(group.findViewById(R.id.but_tab_resume).isSelected());
	}
}
