/*
 * Probes the send-message page with one GET before it is shown. An HTTP 200 opens it through
 * SendMsgActivity.openPage; any other result finishes the activity with a network error toast.
 */
package cn.belbevia.comJob;

import android.os.AsyncTask;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.util.CommonUtils;

import java.net.HttpURLConnection;
import java.net.URL;

final class SendMsgTask extends AsyncTask<Object, Void, Object> {
	final SendMsgActivity activity;

	static final String SENDMSG = "http://wap.recruit.example/pub/SendMsg.aspx";

	SendMsgTask(SendMsgActivity activity) {
		this.activity = activity;
	}

	private static Integer fetchResponseCode() {
		int responseCode = 0;
		HttpURLConnection connection = null;

		try {
			// The current time in seconds, passed as i, makes each request URL differ.
			URL url = new URL(SENDMSG + "?i="
					+ CommonUtils.currentTimeSeconds());
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("GET");
			connection.connect();
			responseCode = connection.getResponseCode();
		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			// finally disconnects both after a reply and after an exception.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return responseCode;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchResponseCode();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (((Integer) result).intValue() == HttpURLConnection.HTTP_OK) {
			SendMsgActivity.openPage(activity);
		} else {
			activity.finish();
			CommonUi.showToast(activity.context, R.string.comm_netWorkException);
		}
	}
}
