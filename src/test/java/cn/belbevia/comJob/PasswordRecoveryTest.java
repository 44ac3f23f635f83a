package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.local.Session;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

	private SiteServer site;
	private Application app;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
		// A leftover count from an earlier test would start the screen with a disabled code
		// button.
		Session.count = 0;
		UserSession.setUserId(0);
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** An incoming SMS (GSM SMS-DELIVER PDU, UCS-2 text) from the number 10690, as the radio hands it on. */
	private static Intent sms(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		byte[] head = { 0x00, 0x04, 0x05, (byte) 0x81, 0x01, 0x69, (byte) 0xF0, 0x00, 0x08, 0x62, 0x21, 0x71, 0x00, 0x00, 0x00, 0x20 };
		pdu.write(head, 0, head.length);
		// The user-data length byte counts bytes of the UTF-16BE body, two per character here;
		// write(int) keeps only the low eight bits, so a body must stay under 256 bytes.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		// SMS_RECEIVED receivers read an Object array of raw PDUs from the pdus extra.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() });
	}

	/**
	 * Waiting for the progress dialog to close means the lookup reply has been handled; if the
	 * dialog never showed, the wait ends at once.
	 */
	private static GetPwdActivity lookUp(GetPwdActivity screen, String mobile) {
		screen.mobileInput.setText(mobile);
		screen.findViewById(R.id.getpass_search).performClick();
		StandIn.waitFor(() -> !screen.progressDialog.isShowing());
		return screen;
	}

	private static void click(GetPwdActivity screen, int id) {
		screen.findViewById(id).performClick();
		StandIn.waitFor(() -> !screen.progressDialog.isShowing());
	}

	@Test
	public void recoveryToLoginWithNewPassword() {
		ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = loginScreen.get();
		// Choosing this context menu item starts the recovery screen, which is then built from
		// that intent.
		login.onContextItemSelected(new RoboMenuItem(R.id.menu_group_getPwd));
		ActivityController<GetPwdActivity> getPwd = Robolectric.buildActivity(GetPwdActivity.class,
				shadowOf(login).getNextStartedActivity()).setup();
		GetPwdActivity screen = lookUp(getPwd.get(), "13800000001");
		String template = site.data.row("texts", "name", "getPwdInfo").get("text");
		// The result line is the site's template filled with the company name and the masked user
		// name.
		assertEquals(String.format(template, "郑州红星科技有限公司", "hon***ng"), screen.resultText.getText().toString());
		assertEquals(1, screen.comId);

		click(screen, R.id.but_getPwd_getCode);
		assertEquals(View.VISIBLE, screen.checkCodeLayout.getVisibility());
		assertFalse(screen.codeButton.isEnabled());
		// One second of main-looper time lets the first countdown tick update the button label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("180秒后可再次获取", screen.codeButton.getText().toString());
		Map<String, String> sent = site.data.row("smsCodes", "comId", "1");
		// Broadcasts the exact text the site sent; the app's SMS receiver pulls the code out of it
		// into the input field.
		app.sendBroadcast(sms(sent.get("text")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent.get("code"), screen.checkCodeInput.getText().toString());

		click(screen, R.id.but_getPwd_checkCode);
		// A correct code starts the reset screen with the user name in its extras.
		Intent resetIntent = shadowOf(screen).getNextStartedActivity();
		assertEquals("hongxing", resetIntent.getStringExtra("GETPWD_USERNAME"));
		getPwd.destroy();
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, resetIntent).setup().get();
		reset.pwdEdit.setText("new456");
		reset.pwd2Edit.setText("new456");
		reset.findViewById(R.id.but_getPwd_reset_submit).performClick();
		StandIn.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
		assertEquals("new456", site.data.row("companies", "id", "1").get("password"));

		// Hands the reset screen's intent back to the existing login screen, which logs in with
		// the new password and then starts the main group screen as user 1.
		loginScreen.newIntent(shadowOf(reset).getNextStartedActivity());
		StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MyGroupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, UserSession.getUserId());
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void recoveryErrorReplies() {
		ActivityController<GetPwdActivity> opened = Robolectric.buildActivity(GetPwdActivity.class).setup();
		GetPwdActivity screen = opened.get();
		// Seven digits fail the local mobile check, so only a toast appears and no request is
		// sent.
		screen.mobileInput.setText("1380000");
		screen.findViewById(R.id.getpass_search).performClick();
		assertEquals(app.getString(R.string.comm_mobile_invalid), toast());
		// An unknown number shows the other-text notice and hides the result layout.
		lookUp(screen, "13600000000");
		assertEquals(View.VISIBLE, screen.otherText.getVisibility());
		assertEquals(View.GONE, screen.resultLayout.getVisibility());

		lookUp(screen, "13900000002");
		click(screen, R.id.but_getPwd_getCode);
		// A second code request during the countdown is refused with the too-often toast.
		click(screen, R.id.but_getPwd_getCode);
		assertEquals(app.getString(R.string.getpwd_check_timeToMuch), toast());
		String code = site.data.row("smsCodes", "comId", "2").get("code");
		// Picks a code that surely differs from the one the site stored.
		screen.checkCodeInput.setText(code.equals("000000") ? "111111" : "000000");
		click(screen, R.id.but_getPwd_checkCode);
		assertEquals(app.getString(R.string.getpwd_check_error), toast());
		// 过期的验证码
		site.data.row("smsCodes", "comId", "2").put("time", "0");
		screen.checkCodeInput.setText(code);
		click(screen, R.id.but_getPwd_checkCode);
		assertEquals(app.getString(R.string.getpwd_check_invalid), toast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// 倒计时中离开再打开：每秒只减一
		int left = Session.count;
		screen.findViewById(R.id.comm_left).performClick();
		opened.pause().stop().destroy();
		// The new screen continues from Session.count; after one second the label still shows left
		// and the count is left minus 1, so only one timer counts down.
		GetPwdActivity again = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(left + "秒后可再次获取", again.codeButton.getText().toString());
		assertEquals(left - 1, Session.count);

		// A reset intent built by hand with the expired code; the site refuses it and the seeded
		// password stays.
		Intent expiredCode = new Intent(app, ResetPwdActivity.class).putExtra("GETPWD_CHECKCODE", code)
				.putExtra("GETPWD_COMID", 2).putExtra("GETPWD_USERNAME", "lvyuan");
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, expiredCode).setup().get();
		reset.pwdEdit.setText("new456");
		reset.pwd2Edit.setText("new456");
		reset.findViewById(R.id.but_getPwd_reset_submit).performClick();
		StandIn.waitFor(() -> !reset.progressDialog.isShowing());
		assertEquals(app.getString(R.string.getpwd_reset_invalid), toast());
		assertEquals("green456", site.data.row("companies", "id", "2").get("password"));
	}

	@Test
	public void newPasswordRule() {
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
		// Five characters fail the length tip, letters only and digits only fail the mix rule, and
		// a valid but differing repeat fails the equality check.
		String[][] cases = { { "abc12", "abc12" }, { "abcdefg", "abcdefg" }, { "1234567", "1234567" }, { "abc123", "abc124" } };
		int[] tips = { R.string.getpwd_reset_pwd, R.string.getpwd_reset_pwd_invalid, R.string.getpwd_reset_pwd_invalid,
				R.string.getpwd_reset_pwd_noEqual };
		for (int i = 0; i < cases.length; i++) {
			reset.pwdEdit.setText(cases[i][0]);
			reset.pwd2Edit.setText(cases[i][1]);
			reset.findViewById(R.id.but_getPwd_reset_submit).performClick();
			assertEquals(app.getString(tips[i]), toast());
		}
		// Every case stops before any request, so no progress dialog showed and newPwd was never
		// set.
		assertFalse(reset.progressDialog.isShowing());
		assertEquals(null, reset.newPwd);
	}
}
