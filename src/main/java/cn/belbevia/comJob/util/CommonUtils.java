/*
 * Static helpers shared across the app: image decoding with downsampling, XML parsing with XStream
 * limited to model types, stream and file I/O, text and CSV handling, network and package queries,
 * and list and dialog layout tweaks. Many of them catch their own exceptions, print a message and
 * fall back to null, 0, false or an empty string. writeFile and readAllBytes instead let
 * IOException propagate, and xmlToObject lets parse errors through. Two static timestamps hold the
 * only shared state, one for the hourly refresh check and one for the double-press check.
 */
package cn.belbevia.comJob.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.local.IntCallback;
import cn.belbevia.comJob.model.AddedItemInfo;
import cn.belbevia.comJob.model.BasicInfo;
import cn.belbevia.comJob.model.CertificateInfo;
import cn.belbevia.comJob.model.ContactInfo;
import cn.belbevia.comJob.model.EducationInfo;
import cn.belbevia.comJob.model.HopeJobInfo;
import cn.belbevia.comJob.model.ResumeInfo;
import cn.belbevia.comJob.model.SkillInfo;
import cn.belbevia.comJob.model.TrainInfo;
import cn.belbevia.comJob.model.WorkInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public final class CommonUtils {
	public static Bitmap decodeSampledBytes(byte[] data) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		int sample = 1;
		int w = options.outWidth;
		int h = options.outHeight;
		int wholePixels = w * h;
		// The division is between ints, so ratio is a whole number. A 4000x3000 image gives 25,
		// then sqrt gives 5, and min(4000/800, 3000/600) is also 5, so sample is 5. A small image
		// gives 0 here and falls back to 1.
		double ratio = wholePixels / 480000;

		sample = (int) Math.ceil(Math.sqrt(ratio));
		sample = Math.max(sample, Math.min(w / 800, h / 600));

		options.inSampleSize = (sample > 0) ? sample : 1;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * The permissions start from no allowed types, then allow null, primitives, String, ArrayList,
	 * Date and everything under the model package. Callers add their own classes before parsing.
	 */
	private static XStream createXStream() {
		XStream xStream = new XStream(new DomDriver("utf-8"));
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.allowTypes(new Class[] { String.class, ArrayList.class, Date.class });
		xStream.allowTypesByWildcard(new String[] { "cn.belbevia.comJob.model.**" });
		return xStream;
	}

	/**
	 * The tag is aliased to castClass, so an element with that name deserializes to it. Errors
	 * propagate, unlike xmlToTwoObjects, which returns null.
	 */
	public static Object xmlToObject(String xml, String tag, Class castClass) {
		XStream xStream = createXStream();
		xStream.allowTypes(new Class[] { castClass });
		xStream.alias(tag, castClass);
		return xStream.fromXML(xml);
	}

	public static Object xmlToTwoObjects(String xml, String tag1, Class castClass1, String tag2, Class castClass2) {
		Object tmp = null;
		try {
			XStream xStream = createXStream();
			xStream.allowTypes(new Class[] { castClass1, castClass2 });
			xStream.alias(tag1, castClass1);
			xStream.alias(tag2, castClass2);
			tmp = xStream.fromXML(xml);
		} catch (Exception e) {
			System.out.println("xmlToListModel Exception");
			System.out.println(e.toString());
		}

		return tmp;
	}

	/**
	 * Returns whole seconds since the epoch, truncated, as a decimal string.
	 */
	public static String currentTimeSeconds() {
		Calendar calendar = Calendar.getInstance();
		long currentTimeMillis = calendar.getTimeInMillis();
		long currentTimeSeconds = currentTimeMillis / 1000;
		return Long.toString(currentTimeSeconds);
	}

	/**
	 * Lines are joined without their line breaks, so a multi-line body comes back as one line. Any
	 * read error gives an empty string, and the stream is still closed in finally.
	 */
	public static String readStreamToString(InputStream inStream) {
		try {
			InputStreamReader streamReader = new InputStreamReader(inStream, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(streamReader);
			String myLine;

			StringBuffer stringBuffer = new StringBuffer();
			myLine = bufferedReader.readLine();
			while (myLine != null) {
				stringBuffer.append(myLine);
				myLine = bufferedReader.readLine();
			}
			inStream.close();
			streamReader.close();
			bufferedReader.close();
			return stringBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("getStreamString-fail:" + e.toString());
		} finally {
			try {
				inStream.close();
			} catch (Exception e) {
			}
		}

		return "";
	}

	/**
	 * Hashes the UTF-8 bytes and writes each byte as two hex digits, high nibble first, then
	 * uppercases the text. The result has 32 characters, or is empty if hashing fails.
	 */
	public static String md5Hex(String str) {
		final char[] hexadecimals = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("md5");
			messageDigest.update(str.getBytes("utf-8"));

			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer(byteArray.length * 2);

			for (byte b : byteArray) {
				// Masking before the shift drops the sign extension of negative bytes. For
				// example, byte 0xAB gives indexes 10 and 11.
				md5StrBuff.append(hexadecimals[(b & 0xf0) >> 4]);
				md5StrBuff.append(hexadecimals[b & 0xf]);
			}

			return md5StrBuff.toString().toUpperCase();
		} catch (Exception e) {
			System.out.println("md5出错 了" + e.toString());
		}

		return "";
	}

	/**
	 * Pages are 1-based with 15 items each, so page 2 of 40 items covers indexes 15 to 29. A page
	 * past the end makes beg exceed end, which yields an empty string. Page 0 or below gives a
	 * negative index and throws. split drops trailing empty fields, so "a,b,," counts as 2 items.
	 */
	public static String getCsvPage(String csv, int page) {
		String[] strings = csv.split(",");
		int length = strings.length;
		int beg = (page - 1) * 15;
		int end = beg + 15;
		if (end > length) {
			end = length;
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = beg; i < end; ++i) {
			String current = strings[i];
			stringBuilder.append(current + ",");
		}
		if (stringBuilder.length() > 0) {
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}

		return stringBuilder.toString();
	}

	/**
	 * Elements are joined with no spaces, and a null element is written as "null".
	 */
	public static String joinWithComma(String[] arr) {
		if (arr == null || arr.length == 0) {
			return "";
		} else {
			StringBuilder stringBuilder = new StringBuilder();
			int last = arr.length - 1;
			for (int i = 0; i < last; ++i) {
				String current = arr[i];
				stringBuilder.append(current + ",");
			}
			stringBuilder.append(arr[last]);
			return stringBuilder.toString();
		}
	}

	/**
	 * Sets the private mShowing flag by reflection on the superclass of the dialog's runtime
	 * class, then calls dismiss. With false, dismiss treats the dialog as already hidden and it
	 * stays on screen; with true, it closes. A reflection failure is printed and the dialog is
	 * left as it is.
	 */
	public static void setDialogShowing(AlertDialog dialog, boolean showing) {
		Field field;
		try {
			field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);// 通过 mShowing 控制 dismiss 是否真正关闭对话框
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sums each item's measured height plus 2 px and adds the dividers between items, then sets
	 * that as the list's fixed height. For example, 3 items of 40 px with 1 px dividers give 3*42
	 * + 2 = 128. measure(0, 0) measures each item with no size limit.
	 */
	public static void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {
			int count = listAdapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < count; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight() + 2;// 边距
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (count - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * The check runs on a new thread, so the callback is invoked on that thread and not the
	 * caller's.
	 */
	public static void checkUrlAsync(String url, IntCallback callback) {
		(new Thread(new UrlCheckTask(url, callback))).start();
	}

	/**
	 * Any existing file is deleted and recreated before writing. The parent directory must already
	 * exist, or createNewFile throws.
	 */
	public static void writeFile(String path, byte[] byteArray) throws IOException {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

		file.createNewFile();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(byteArray);
		} finally {
			out.close();
		}
	}

	/**
	 * Returns true only when the active network reports connected. Any exception yields false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			boolean isConnected = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				isConnected = true;
			}
			return isConnected;
		} catch (Exception e) {
			System.out.println("connectionIsOk:fail");

		}
		return false;
	}

	/**
	 * Each element name is aliased to its model class, and each *List name to ArrayList, so nested
	 * lists deserialize. A failure prints a message and returns null.
	 */
	public static Object xmlToResumeInfo(String xml) {
		Object tmp = null;
		try {
			XStream xStream = createXStream();
			xStream.alias("ResumeInfo", ResumeInfo.class);
			xStream.alias("BasicInfo", BasicInfo.class);
			xStream.alias("EducationList", ArrayList.class);
			xStream.alias("EducationInfo", EducationInfo.class);
			xStream.alias("WorkList", ArrayList.class);
			xStream.alias("WorkInfo", WorkInfo.class);
			xStream.alias("HopeJobInfo", HopeJobInfo.class);
			xStream.alias("SkillInfo", SkillInfo.class);
			xStream.alias("TrainList", ArrayList.class);
			xStream.alias("TrainInfo", TrainInfo.class);
			xStream.alias("CertificateList", ArrayList.class);
			xStream.alias("CertificateInfo", CertificateInfo.class);
			xStream.alias("AddedItemList", ArrayList.class);
			xStream.alias("AddedItemInfo", AddedItemInfo.class);
			xStream.alias("ContactInfo", ContactInfo.class);
			tmp = xStream.fromXML(xml);
		} catch (Exception e) {
			System.out.println("xmlToResume Exception");

		}
		return tmp;
	}

	/**
	 * Falls back to the download cache directory when external storage is not mounted.
	 */
	public static String getStorageDirectory() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().toString() : Environment
				.getDownloadCacheDirectory().toString();
	}

	public static boolean isWifiConnected(Context context) {
		boolean isWifiConnect = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (networkInfo != null && networkInfo.isConnected()) {
					isWifiConnect = true;
				}
			}
		} catch (Exception e) {
			System.out.println("connectIsWifi:fail");
		}

		return isWifiConnect;
	}

	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
		// available() may count only what has arrived so far, so read to the end
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// read returns -1 only at the end of the stream; each shorter read is copied up to its
		// count.
		while ((count = inputStream.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		inputStream.close();
		return bytes.toByteArray();
	}

	public static InputStream openCityDataStream(Context context) {
		return context.getResources().openRawResource(R.raw.citydata);
	}

	/**
	 * Time of the last check that returned true. The initial 0 makes the first call due.
	 */
	private static long lastHourCheckTime = 0;

	public static boolean isHourRefreshDue() {
		long currentCheckTime = System.currentTimeMillis();
		// A refresh is due once 3,600,000 ms have passed. The timestamp moves only on a due call,
		// so the calls in between do not push back the next refresh.
		boolean due = currentCheckTime - lastHourCheckTime >= 60 * 60 * 1000;
		if (due) {
			lastHourCheckTime = currentCheckTime;
		}
		return due;
	}

	/**
	 * After trimming, the number must be exactly 11 digits starting with 1. For example,
	 * 12345678901 passes and 02345678901 fails.
	 */
	public static boolean isPhoneNumber(String number) {
		if (number == null || number.trim().length() != 11) {
			return false;
		} else {
			return number.trim().matches("^1\\d{10}$");
		}
	}

	/**
	 * Parses in base 10. Null, empty or unparsable text, including text with spaces or values that
	 * overflow, gives 0, so a real 0 cannot be told apart from a failure.
	 */
	public static int parseIntSafe(String text) {
		int ret = 0;
		try {
			if (text != null && text.length() != 0) {
				ret = Integer.parseInt(text, 10);
			}
		} catch (Exception e) {
			System.out.println("stringToInt:fail");
		}
		return ret;
	}

	public static Bitmap decodeFileSampled(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		BitmapFactory.decodeFile(filePath, options);

		int sample = 1;
		int w = options.outWidth;
		int h = options.outHeight;

		int wholePixels = w * h;
		double ratio = wholePixels / 480000;

		sample = (int) Math.ceil(Math.sqrt(ratio));
		sample = Math.max(sample, Math.min(w / 800, h / 600));

		// Uses the same sampling rule as decodeSampledBytes, and any result of 0 or below becomes
		// 1.
		options.inSampleSize = (sample > 0) ? sample : 1;

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo packageInfo = null;
		try {
			// Returns null when that package name is not found, and getVersionName turns null into
			// an empty string.
			packageInfo = context.getPackageManager().getPackageInfo("cn.belbevia.comJob", PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return packageInfo;
	}

	private static long lastTapTime = 0;

	/**
	 * Returns true only when the last recorded call was under 3000 ms ago. A true result does not
	 * update the timestamp, so the window is measured from the last call that returned false.
	 */
	public static boolean isRapidRepeat() {
		final int interval = 3000;
		long currentTime = new Date().getTime();
		if (currentTime - lastTapTime < interval) {
			return true;
		} else {
			lastTapTime = currentTime;
			return false;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo packInfo = CommonUtils.getPackageInfo(context);
		return packInfo != null ? packInfo.versionName : "";
	}

	/**
	 * Returns null, after printing the error, when the text is not a JSON array.
	 */
	public static JSONArray toJsonArray(String result) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(result);

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("getJSONArray:fail");
		}

		return jsonArray;
	}

	public static String normalizeText(String originalName) {
		if (originalName == null || originalName.trim().length() == 0) {
			return "";
		}

		return originalName.trim().replaceAll("[\u3000  ]{2,}", " ").replaceAll("[^\\w\u4e00-\u9fa5 ]+", "");
	}

}
