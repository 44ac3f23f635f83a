package cn.belbevia.comJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.belbevia.comJob.testing.StandIn;
import stubs.site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * Handle returned by StandIn.start(); its data tables are read with row/table and written with
	 * add to set up and verify what the server holds.
	 */
	private SiteServer site;
	private Application app;

	@Before
	public void setUp() throws Exception {
		site = StandIn.start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/**
	 * The register screen is built from the very Intent the login screen's register button
	 * started, so it receives whatever extras the login screen puts on it.
	 */
	private static RegisterActivity openRegister() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.but_register).performClick();
		return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/** Types into a field and moves the focus on, as the user does. */
	private static void type(EditText field, String text, View next) {
		// Focusing the field, setting its text and then focusing the next view reproduces a user's
		// visit, so any check tied to the field losing focus sees the new text; leaving out the
		// last step would leave the field focused.
		field.requestFocus();
		field.setText(text);
		next.requestFocus();
	}

	private static void checkName(RegisterActivity reg, String name) {
		type(reg.userNameEdit, name, reg.pwdEdit);
		// checkingUserName is the activity's own flag; waiting until it is false means the name
		// check has finished before the caller reads userNameTip.
		StandIn.waitFor(() -> !reg.checkingUserName);
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	/**
	 * A 64 by 48 RGB image with one coloured pixel; the 48 rows are asserted later on the gallery
	 * preview. mkdirs is needed because the camera's output path may point into a directory that
	 * does not exist yet.
	 */
	private static void writeJpeg(File file) throws Exception {
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		image.setRGB(10, 10, 0xff8800);
		file.getParentFile().mkdirs();
		ImageIO.write(image, "jpg", file);
	}

	/** The media store's scan of the camera's file:// photo address (Android's Intent asks for it): the same address. */
	public static class MediaScan extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * Returning true reports the provider as loaded; the remaining overrides return null or 0,
		 * so queries and writes against it get no data.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void registrationToLicenceUpload() throws Exception {
		// External storage is reported as mounted before any activity of this test starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers MediaScan under the media store authority, so calls made to that authority
		// during this test reach MediaScan.call.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		RegisterActivity reg = openRegister();
		// The downJob link opens an alert dialog; the test only checks that it is showing and
		// carries on without dismissing it.
		reg.findViewById(R.id.txt_reg_downJob).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		type(reg.companyNameEdit, "郑州新星商贸有限公司", reg.userNameEdit);
		// The name is not in the companies table, so the tip shows reg_checkUser_not in dark green
		// rather than red.
		checkName(reg, "xinxing");
		assertEquals(app.getString(R.string.reg_checkUser_not), text(reg.userNameTip));
		assertEquals(app.getResources().getColor(R.color.green_dark), reg.userNameTip.getCurrentTextColor());
		type(reg.pwdEdit, "xin123", reg.pwd2Edit);
		type(reg.pwd2Edit, "xin123", reg.mobileEdit);
		type(reg.mobileEdit, "13700000003", reg.companyNameEdit);
		reg.findViewById(R.id.but_reg_submit).performClick();
		// Submitting is asynchronous. peekNextStartedActivity waits without consuming the Intent,
		// so getNextStartedActivity further down still returns it.
		StandIn.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		// The new company is found by userName, and each typed value must have been stored in its
		// column, the company name under ComName.
		Map<String, String> company = site.data.row("companies", "userName", "xinxing");
		assertEquals("xin123", company.get("password"));
		assertEquals("13700000003", company.get("mobile"));
		assertEquals("郑州新星商贸有限公司", company.get("ComName"));
		assertEquals("xinxing", PreferenceManager.getDefaultSharedPreferences(app).getString("userName", ""));
		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(UpLoadImgActivity.class.getName(), next.getComponent().getClassName());
		// The upload screen gets the new company's id as an int "userId" extra; the table keeps
		// ids as strings, hence parseInt before comparing.
		assertEquals(Integer.parseInt(company.get("id")), next.getIntExtra("userId", 0));

		UpLoadImgActivity upload = Robolectric.buildActivity(UpLoadImgActivity.class, next).setup().get();
		upload.findViewById(R.id.but_reg_uploadImg_camera).performClick();
		Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).getNextStartedActivity(); // the camera intent is also on the started list
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Plays the camera's part: the JPEG is written at the path the activity put in
		// EXTRA_OUTPUT before the result is delivered.
		writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result Intent is null, so the activity has to take the photo from its own output
		// path and not from the result data.
		shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
		upload.findViewById(R.id.comm_right).performClick();
		StandIn.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
		assertEquals(RegisterOKActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
		assertEquals(app.getString(R.string.comm_uploadSuccess), ShadowToast.getTextOfLatestToast());
		// The licence row is keyed by the company id and records the image type as "jpeg".
		assertEquals("jpeg", site.data.row("licences", "comId", company.get("id")).get("type"));
		assertTrue(upload.isFinishing());
	}

	@Test
	public void fieldRules() {
		RegisterActivity reg = openRegister();
		// user name: 3-26 letters, digits, Chinese, _ . @; checked locally before the server is asked
		for (String name : new String[] { "ab", "hong xing", "a#bc" }) {
			checkName(reg, name);
			assertEquals(app.getString(R.string.reg_userName_hint), text(reg.userNameTip));
			assertEquals(Color.RED, reg.userNameTip.getCurrentTextColor());
		}
		// This name already exists on the server (the other tests log in with it), so the tip is
		// reg_checkUser_has in red and fieldValid[0] stays false.
		checkName(reg, "hongxing");
		assertEquals(app.getString(R.string.reg_checkUser_has), text(reg.userNameTip));
		assertEquals(Color.RED, reg.userNameTip.getCurrentTextColor());
		assertFalse(reg.fieldValid[0]);
		// Seven characters mixing Chinese, '.', '@', letters and a digit, all allowed, and the
		// name is free on the server.
		checkName(reg, "红星.hr@1");
		assertEquals(app.getString(R.string.reg_checkUser_not), text(reg.userNameTip));
		// password: 6-16 characters, neither only letters nor only digits
		String[] pwds = { "abc12", "abcdefg", "1234567" };
		// tips runs parallel to pwds: "abc12" has only 5 characters and gets the general rule
		// text, while "abcdefg" (letters only) and "1234567" (digits only) get the invalid text.
		int[] tips = { R.string.getpwd_reset_pwd, R.string.getpwd_reset_pwd_invalid, R.string.getpwd_reset_pwd_invalid };
		for (int i = 0; i < pwds.length; i++) {
			type(reg.pwdEdit, pwds[i], reg.pwd2Edit);
			assertFalse(reg.fieldValid[1]);
			assertEquals(app.getString(tips[i]), text(reg.pwdTip));
		}
		// Six characters mixing letters and digits make fieldValid[1] true; the confirmation
		// "abc124" then differs in its last character.
		type(reg.pwdEdit, "abc123", reg.pwd2Edit);
		assertTrue(reg.fieldValid[1]);
		type(reg.pwd2Edit, "abc124", reg.mobileEdit);
		assertEquals(app.getString(R.string.getpwd_reset_pwd_noEqual), text(reg.pwd2Tip));
		// mobile: 11 digits starting with 1
		for (String mobile : new String[] { "23800000000", "1380000000" }) {
			type(reg.mobileEdit, mobile, reg.companyNameEdit);
			assertEquals(View.VISIBLE, reg.mobileTip.getVisibility());
		}
		// A valid number hides the tip with INVISIBLE, not GONE, and sets fieldValid[3].
		type(reg.mobileEdit, "13800000000", reg.companyNameEdit);
		assertEquals(View.INVISIBLE, reg.mobileTip.getVisibility());
		assertTrue(reg.fieldValid[3]);
	}

	@Test
	public void nameTakenBeforeSubmitIsRefused() {
		RegisterActivity reg = openRegister();
		type(reg.companyNameEdit, "某公司", reg.userNameEdit);
		checkName(reg, "xinxing");
		type(reg.pwdEdit, "xin123", reg.pwd2Edit);
		type(reg.pwd2Edit, "xin123", reg.mobileEdit);
		type(reg.mobileEdit, "13700000003", reg.companyNameEdit);
		// Adds a company holding only the same userName after the name check passed, so the name
		// is free at check time but taken at submit time.
		Map<String, String> other = new LinkedHashMap<>();
		other.put("userName", "xinxing");
		site.data.add("companies", other);
		reg.findViewById(R.id.but_reg_submit).performClick();
		String error = app.getString(R.string.reg_error);
		StandIn.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		// The refused submit starts no activity.
		assertEquals(null, shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void galleryImageForUnknownCompanyIsRefusedAndLeavingAsksFirst() throws Exception {
		// No companies row has id 99, so the server cannot store a licence for this upload.
		Intent intent = new Intent(app, UpLoadImgActivity.class).putExtra("userId", 99);
		UpLoadImgActivity upload = Robolectric.buildActivity(UpLoadImgActivity.class, intent).setup().get();
		// Submitting before any image is chosen only toasts comm_select.
		upload.findViewById(R.id.comm_right).performClick();
		assertEquals(app.getString(R.string.comm_select), ShadowToast.getTextOfLatestToast());
		upload.findViewById(R.id.but_reg_uploadImg_selectPhotos).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(app.getCacheDir(), "photo.jpg");
		writeJpeg(photo);
		// 图库的图片分块到达（available() 只算已到的部分）
		byte[] jpeg = Files.readAllBytes(photo.toPath());
		// Any content Uri serves here; registerInputStream makes the shadow resolver return the
		// given stream when this Uri is opened.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The stream yields the first 100 bytes and then the rest, so a first read can get fewer
		// bytes than the whole file.
		shadowOf(app.getContentResolver()).registerInputStream(picked, new SequenceInputStream(
				new ByteArrayInputStream(jpeg, 0, 100), new ByteArrayInputStream(jpeg, 100, jpeg.length)));
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// The preview must be the full decoded image, 48 rows high as writeJpeg drew it.
		assertEquals(48, ((BitmapDrawable) upload.imageView.getDrawable()).getBitmap().getHeight());
		upload.findViewById(R.id.comm_right).performClick();
		String fail = app.getString(R.string.comm_uploadFail);
		StandIn.waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
		// The failure toast is awaited, and the licences table must still be empty.
		assertTrue(site.data.table("licences").isEmpty());

		// comm_left opens a confirmation dialog, and the activity keeps running until its positive
		// button is tapped.
		upload.findViewById(R.id.comm_left).performClick();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tip.isShowing());
		assertFalse(upload.isFinishing());
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing happens after the button's click is handled, so it is awaited rather than
		// asserted at once.
		StandIn.waitFor(upload::isFinishing);
	}
}
