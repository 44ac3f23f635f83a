/*
 * Posts a byte array as a single multipart form part over HttpURLConnection on a background
 * thread. onPreExecute resets and shows the owner's dialog, and doInBackground runs uploadFile,
 * which publishes the cumulative bytes sent after each chunk of up to 1024 bytes. onProgressUpdate
 * turns that count into a percentage and a Kb message. onPostExecute dismisses the dialog and maps
 * the integer result to a toast. On result 1 it also starts the owner's intent, if there is one,
 * and sends a back press to the current activity.
 */
package cn.belbevia.comJob.local;

import android.app.Activity;
import android.os.AsyncTask;

import cn.belbevia.comJob.R;
import cn.belbevia.comJob.util.CommonUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class UploadTask extends AsyncTask {
	final FileUploader owner;
	private int fileSize;
	private final String lineEnd = "\r\n";
	private final String twoHyphens = "--";
	private final String boundary = "******";
	private String url;
	private byte[] fileData;

	public UploadTask(FileUploader owner, String postUrl, byte[] fileData) {
		this.owner = owner;
		this.url = postUrl;
		this.fileData = fileData;
		fileSize = fileData.length;
	}

	/**
	 * Result: -119 for a non-200 status or a network failure, -110 when any other exception
	 * escapes. Otherwise it is the body parsed as an int when shorter than 3 characters, else 0.
	 */
	private Integer uploadFile() {
		// The result stays -110 only when an exception other than IOException escapes before a
		// result is set.
		int result = -110;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();

			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("referer", "http://recruit.example/");

			// These calls override the 10 s connect and 30 s read timeouts set above, leaving 60 s
			// and 120 s.
			conn.setConnectTimeout(5000 * 12);
			conn.setReadTimeout(120000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "keep-alive");
			// This boundary must match the delimiter lines written around the part below.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());

			outStream.writeBytes(twoHyphens + boundary + lineEnd);
			outStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + "test" + "\"" + lineEnd);
			outStream.writeBytes(lineEnd);

			// The chunk is 1024 bytes, or the whole file when it is smaller. For example, 2500
			// bytes are sent as 1024, 1024 and 452, and offset ends exactly at fileSize.
			int buffSize = Math.min(fileSize, 1024);

			int offset = 0;
			int remain = fileSize;

			while (remain > 0) {
				outStream.write(fileData, offset, buffSize);

				offset += buffSize;

				remain = fileSize - offset;

				// An interrupt from cancel(true) throws here, lands in the generic catch and
				// leaves the result at -110.
				Thread.sleep(100);
				// The value published is the running total of bytes sent, which onProgressUpdate
				// divides by fileSize.
				publishProgress(new Integer[] { offset });
				buffSize = Math.min(remain, 1024);
			}

			outStream.writeBytes(lineEnd);
			outStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

			outStream.flush();
			outStream.close();

			// 读取返回码
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				return -119;
			}

			String content = CommonUtils.readStreamToString(conn.getInputStream());

			result = 0;
			// Only a body shorter than 3 characters is read as the code: "1" gives 1, and
			// unparsable text gives 0. A longer body is printed to stderr and the result stays 0.
			if (content.length() < 3) {
				result = CommonUtils.parseIntSafe(content);
			} else {
				System.err.println(content);
			}
		} catch (IOException ex) {
			result = -119;
		} catch (Exception ex) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return uploadFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer code = (Integer) result;
		owner.progressDialog.dismiss();
		// After a cancel, AsyncTask calls onCancelled instead of this method, so none of these
		// branches run.
		if (code == 1) {
			CommonUi.showToast(owner.context, R.string.comm_uploadSuccess);
			if (owner.intent != null) {
				owner.context.startActivity(owner.intent);
				((Activity) (owner.context)).onBackPressed();
			}
		} else if (code == -1) {
			CommonUi.showToast(owner.context, R.string.comm_uploadFail);
		} else if (code == -110) {
			// -110 means an unexpected exception in uploadFile, including an interrupted sleep.
			CommonUi.showToast(owner.context, R.string.comm_file_invalid);
		} else {
			// This branch is reached for -119, 0 and any other parsed value.
			CommonUi.showToast(owner.context, R.string.comm_netWorkException);
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.progressDialog.setMessage(owner.context.getString(R.string.comm_uploadStart));
		owner.progressDialog.setProgress(0);
		owner.progressDialog.show();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer[] sent = (Integer[]) values;
		// The multiplication comes before the integer division, so 1024 of 2500 bytes gives 102400
		// / 2500 = 40.
		owner.progressDialog.setProgress(sent[0] * 100 / fileSize);
		if (sent[0] == fileSize) {
			owner.progressDialog.setMessage(owner.context.getString(R.string.comm_uploadOk));
		} else {
			// Sizes use 1000 bytes per Kb and are truncated, so 2500 bytes show as 2Kb.
			int currentKb = sent[0] / 1000;
			int fileKb = fileSize / 1000;
			owner.progressDialog.setMessage(owner.uploadPrefix + currentKb + "Kb/" + fileKb + "Kb");
		}
	}
}
