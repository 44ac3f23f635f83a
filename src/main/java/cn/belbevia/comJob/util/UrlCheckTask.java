/*
 * Opens a connection to the given URL on whichever thread runs it and passes the HTTP status code
 * to the callback. If connecting or reading the status throws, it passes -4 instead.
 */
package cn.belbevia.comJob.util;

import cn.belbevia.comJob.local.IntCallback;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlCheckTask implements Runnable {
	private final String url;
	private final IntCallback callback;

	UrlCheckTask(String url, IntCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		int code;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.connect();
			code = conn.getResponseCode();
			conn.getResponseMessage();

		} catch (Exception e) {
			code = -4;
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		// The callback is reached on every path, after the connection is disconnected.
		callback.onResult(code);
	}
}
