package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.model.PositionInfo;
import cn.belbevia.comJob.model.ResumeFavorInfo;
import cn.belbevia.comJob.model.ResumeInviteInfo;
import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ResumeShowTest {

	private SiteServer site;
	private Application app;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		StandIn.login("hongxing", "abc123");
		Session.companyInfo = null;
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** Opens a resume as the lists and the search results do. */
	private ResumeShowActivity show(String resumeId, String viewFrom) {
		Intent intent = new Intent(app, ResumeShowActivity.class).putExtra("resumeId", resumeId).putExtra("viewFrom", viewFrom);
		ResumeShowActivity show = Robolectric.buildActivity(ResumeShowActivity.class, intent).setup().get();
		StandIn.waitFor(() -> show.scrollView.getVisibility() == View.VISIBLE);
		return show;
	}

	private void waitForToast(int textId) {
		StandIn.waitFor(() -> app.getString(textId).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the dialog's positive button (its listener runs from the main looper). */
	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts company 1's positions whose state is "doing"; the favourite and invite choosers are
	 * checked against this count.
	 */
	private int doingPositions() {
		return (int) site.data.rows("positions", "comId", 1).stream().filter(p -> p.get("state").equals("doing")).count();
	}

	/**
	 * Counts as loaded only when the drawable is a bitmap 80 pixels wide, the width expected of
	 * the site's photo.
	 */
	private static boolean photoLoaded(ResumeShowActivity show) {
		return show.photoButton.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) show.photoButton.getDrawable()).getBitmap().getWidth() == 80;
	}

	@Test
	public void everySectionShownAndFoldsMissingSectionsHidden() {
		ResumeShowActivity show = show("2", "Default");
		assertEquals("李霞", ((TextView) show.findViewById(R.id.rs_basic_userName)).getText().toString());
		assertEquals("熟悉销售助理业务", ((TextView) show.findViewById(R.id.rs_skill_careerSkillName)).getText().toString());
		// 两段教育经历，中间一条分隔线
		assertEquals(3, show.educationContentLayout.getChildCount());
		// titles and contents run parallel over ten sections; each click pair must hide the
		// content while the title stays visible, then show it again.
		View[] titles = { show.basicButton, show.aboutMeButton, show.hopeJobButton, show.educationButton, show.trainButton,
				show.workButton, show.skillButton, show.certificateButton, show.addedButton, show.contactButton };
		View[] contents = { show.basicLayout, show.aboutMeText, show.hopeJobContentLayout, show.educationContentLayout,
				show.trainContentLayout, show.workContentLayout, show.skillContentLayout, show.certificateContentLayout,
				show.addedContentLayout, show.contactLayout };
		for (int i = 0; i < titles.length; i++) {
			assertTrue(contents[i].isShown());
			titles[i].performClick();
			assertFalse(contents[i].isShown());
			assertTrue(titles[i].isShown());
			titles[i].performClick();
			assertTrue(contents[i].isShown());
		}
		// Under the default setting the photo loads without a tap.
		StandIn.waitFor(() -> photoLoaded(show));

		// 照片点击后才下载；缺少的段落（技能、证书、附加信息）不显示
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("set_downloadPhoto", "2").commit();
		ResumeShowActivity partial = show("7", "Default");
		assertEquals(View.GONE, partial.skillLayout.getVisibility());
		assertEquals(View.GONE, partial.certificateLayout.getVisibility());
		assertEquals(View.GONE, partial.addedLayout.getVisibility());
		assertEquals(View.VISIBLE, partial.trainLayout.getVisibility());
		// 缺少教育、培训或工作经历的简历同样打开，只隐藏该段
		ResumeShowActivity noSchool = show("12", "Default");
		assertEquals(View.GONE, noSchool.educationLayout.getVisibility());
		assertEquals(View.GONE, noSchool.trainLayout.getVisibility());
		// Resume 3 has no work history, so only its work section is GONE.
		assertEquals(View.GONE, show("3", "Default").workLayout.getVisibility());
		// partial opened after the setting was stored, so its photo stays unloaded until
		// photoButton is clicked.
		assertFalse(photoLoaded(partial));
		partial.photoButton.performClick();
		StandIn.waitFor(() -> photoLoaded(partial));
	}

	@Test
	public void downloadContactWithinQuota() {
		ResumeShowActivity show = show("30", "Default");
		// Contact details stay hidden until the download succeeds.
		assertEquals(View.GONE, show.contactShowLayout.getVisibility());
		show.downloadButton.performClick();
		StandIn.waitFor(() -> show.contactShowLayout.getVisibility() == View.VISIBLE);
		assertEquals("13937100030", ((TextView) show.findViewById(R.id.rs_contact_mobile)).getText().toString());
		// After a download, the download section is hidden, contactVisible is true and a downloads
		// row links resume 30 to company 1.
		assertEquals(View.GONE, show.contactDownloadSection.getVisibility());
		assertTrue(show.contactVisible);
		assertNotNull(site.data.rows("downloads", "resumeId", "30").stream().filter(r -> r.get("comId").equals("1")).findFirst().orElse(null));

		// 洛阳绿源的下载数为0
		StandIn.login("lvyuan", "green456");
		ResumeShowActivity other = show("1", "Default");
		other.downloadButton.performClick();
		// String.valueOf turns a missing toast (null) into "null", so contains never fails on null
		// while waiting.
		StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("简历下载数已用完"));
		assertEquals(View.GONE, other.contactShowLayout.getVisibility());
		// The second company is id 2, and its refused download stores nothing.
		assertTrue(site.data.rows("downloads", "comId", 2).isEmpty());
	}

	@Test
	public void favourAndInviteSearchedResumeThenUnsuitableApplication() {
		ResumeShowActivity show = show("30", "Default");
		// The context menu handler is called directly with a RoboMenuItem carrying the item id.
		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_fav));
		StandIn.waitFor(() -> show.favorDialog.isShowing());
		show.favorListView.performItemClick(null, 2, 2);
		// Clicking chooser row 2 sets posId from itemList's entry 2, so itemList backs the chooser
		// rows.
		assertEquals(((PositionInfo) show.itemList.get(2)).getPosId(), show.posId);
		confirm(show.favorDialog);
		waitForToast(R.string.resumeShow_favor_success);

		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_invite));
		assertTrue(show.inviteDialog.isShowing());
		show.inviteSpinner.setSelection(2);
		// The position name expected on the stored invitation, read while the invite dialog is
		// open.
		String posName = ((PositionInfo) show.itemList.get(2)).getPosName();
		((EditText) show.inviteDialog.findViewById(R.id.edit_inviteContent)).setText("请于周一上午到公司面试");
		confirm(show.inviteDialog);
		waitForToast(R.string.resumeShow_invite_success);

		ResumeFavorActivity favor = Robolectric.buildActivity(ResumeFavorActivity.class).setup().get();
		// The new favourite comes first, since entry 0 is resume 30.
		StandIn.waitFor(() -> favor.list.size() == 4);
		assertEquals("30", ((ResumeFavorInfo) favor.list.get(0)).getMyUserId());
		ResumeInviteActivity invite = Robolectric.buildActivity(ResumeInviteActivity.class).setup().get();
		// Company 1 has 4 invitations (the last test below counts them), and the new one makes 5,
		// listed first.
		StandIn.waitFor(() -> invite.list.size() == 5);
		ResumeInviteInfo invitation = (ResumeInviteInfo) invite.list.get(0);
		assertEquals("30", invitation.getMyUserId());
		assertEquals(posName, invitation.getPosName());

		// With viewFrom "Apply" the resume id "1" names application 1; marking it unsuitable sets
		// its DoFlag to "2".
		ResumeShowActivity applied = show("1", "Apply");
		applied.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_sendFail));
		waitForToast(R.string.comm_handleOK);
		assertEquals("2", site.data.row("applications", "id", "1").get("DoFlag"));
	}

	@Test
	public void smsThroughDeviceAndThroughSite() throws Exception {
		ResumeShowActivity show = show("2", "Apply");
		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_sendMsg));
		// The SMS Intent starts asynchronously after the menu item, so it is peeked for before it
		// is read.
		StandIn.waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
		Intent sms = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13937100002", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("李霞：郑州红星科技有限公司邀请您面试，地址郑州市金水路1号"));

		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_sendMsg_server));
		Intent intent = shadowOf(show).getNextStartedActivity();
		SendMsgActivity send = Robolectric.buildActivity(SendMsgActivity.class, intent).setup().get();
		// The webView must have been given a URL; layout stays visible while it loads.
		StandIn.waitFor(() -> shadowOf(send.webView).getLastLoadedUrl() != null);
		assertEquals(View.VISIBLE, send.layout.getVisibility());
		// The page is fetched straight from the site to check the number and message it was filled
		// with, since the test's WebView renders nothing.
		String page = new String(new URL(shadowOf(send.webView).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page.contains("value=\"13937100002\"") && page.contains("李霞：郑州红星科技有限公司邀请您面试"));
		// Progress 100 is driven by hand through the chrome client; it hides layout and shows the
		// webView.
		shadowOf(send.webView).getWebChromeClient().onProgressChanged(send.webView, 100);
		assertEquals(View.GONE, send.layout.getVisibility());
		assertEquals(View.VISIBLE, send.webView.getVisibility());
	}

	@Test
	public void favourChooserStartsWithOneSelectRow() {
		ResumeShowActivity show = show("30", "Default");
		// Opening twice checks that reopening the dialog rebuilds its list: the count stays one
		// select row plus the doing positions, and row 0 is the select entry with id "0".
		for (int open = 0; open < 2; open++) {
			show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_fav));
			StandIn.waitFor(() -> show.favorDialog.isShowing());
			assertEquals(1 + doingPositions(), show.favorAdapter.getCount());
			PositionInfo select = (PositionInfo) show.favorAdapter.getItem(0);
			assertEquals("请选择", select.getPosName());
			assertEquals("0", select.getPosId());
			show.favorDialog.dismiss();
		}
	}

	@Test
	public void inviteDialogRefusesNoPositionAndNoMessage() {
		// The positions are copied before the table is cleared so they can be restored later; with
		// none, the invite chooser is empty.
		java.util.List<Map<String, String>> positions = new java.util.ArrayList<>(site.data.table("positions"));
		site.data.table("positions").clear();
		ResumeShowActivity show = show("30", "Default");
		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_invite));
		StandIn.waitFor(() -> show.inviteDialog.isShowing());
		EditText content = (EditText) show.inviteDialog.findViewById(R.id.edit_inviteContent);
		content.setText("请来面试");
		confirm(show.inviteDialog);
		// With no position chosen, confirming toasts selectTip and leaves the dialog open.
		assertEquals(app.getString(R.string.resumeShow_invite_selectTip), ShadowToast.getTextOfLatestToast());
		assertTrue(show.inviteDialog.isShowing());

		site.data.table("positions").addAll(positions);
		// 被拒后对话框仍打开，取消才关闭
		show.inviteDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(show.inviteDialog.isShowing());
		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_invite));
		// The invite adapter, unlike the favourite chooser, has no select row, so its count equals
		// the doing positions once they are back.
		StandIn.waitFor(() -> show.inviteAdapter.getCount() == doingPositions());
		// A message of only a space is refused with tipMsg, as an empty message would be.
		content.setText(" ");
		confirm(show.inviteDialog);
		assertEquals(app.getString(R.string.resumeShow_invite_tipMsg), ShadowToast.getTextOfLatestToast());
		assertTrue(show.inviteDialog.isShowing());
		// Neither refused attempt stored anything; company 1 still has its 4 invitations.
		assertEquals(4, site.data.rows("invitations", "comId", 1).size());
	}

	@Test
	public void smsGoesToMobileElseContactPhone() {
		// 简历3没有手机号，联系电话是手机号码
		ResumeShowActivity show = show("3", "Apply");
		show.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_sendMsg));
		StandIn.waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
		// The number comes from resume 3's contact phone because it has no mobile.
		assertEquals("smsto:13837100003", shadowOf(show).getNextStartedActivity().getDataString());
		// 简历6两者都不是手机号码
		ResumeShowActivity none = show("6", "Apply");
		none.onContextItemSelected(new RoboMenuItem(R.id.menu_resume_sendMsg));
		// The toast is shown at once and no SMS Intent is started.
		assertEquals(app.getString(R.string.resumeShow_invalidMobile), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(none).getNextStartedActivity());
	}
}
