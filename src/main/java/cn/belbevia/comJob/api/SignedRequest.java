/*
 * Sends every API call as a form-encoded UTF-8 POST, adding a timestamp in seconds and a signature
 * from AppConfig.sign. The signed string is the raw values in key order, then loginId when
 * present, then the time, then the key. For values "getPositions" and "doing" with loginId "35",
 * the input is "getPositionsdoing35" + time + key. Replies are trimmed, and a non-200 status or
 * any exception gives "".
 */
package cn.belbevia.comJob.api;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.local.UserSession;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 签名请求：把键值对以表单POST到站点接口，附加时间戳和签名
 *
 * <p>
 * 签名为 AppConfig.sign(各值依次相连 + time)；单位请求另附 loginId（登录的单位），签名再接登录所得的密钥
 */
public final class SignedRequest {

	/**
	 * 公共接口
	 */
	public static final String SERVICE_URL = "http://recruit.example/api/service.ashx";

	/**
	 * 单位接口
	 */
	public static final String COMPANY_URL = "http://recruit.example/api/company.ashx";

	/**
	 * 公共请求，只用应用签名
	 */
	public static String request(String[] keys, String[] values) {
		// With a null userId and an empty key, the signature covers only the values and the time.
		return post(SERVICE_URL, keys, values, null, "");
	}

	/**
	 * 单位请求，附 loginId 并用登录时保存的密钥签名
	 */
	public static String postCompany(String[] keys, String[] values) {
		// Both the login id and the key are read at call time, so they must already be stored
		// before this call.
		return post(COMPANY_URL, keys, values, UserSession.getUserIdText(), AppConfig.getKey());
	}

	/**
	 * 未登录时的单位请求（自动登录、找回密码），只用应用签名
	 */
	public static String postCompanyFixedKey(String[] keys, String[] values) {
		// The same signing as request, sent to the company URL instead.
		return post(COMPANY_URL, keys, values, null, "");
	}

	/**
	 * 返回应答正文；网络失败时返回""
	 */
	static String post(String address, String[] keys, String[] values, String userId, String key) {
		String time = CommonUtils.currentTimeSeconds();
		StringBuilder body = new StringBuilder();
		StringBuilder data = new StringBuilder();
		try {
			for (int i = 0; i < keys.length; i++) {
				// Values are URL-encoded but keys are not. keys and values must line up, and a
				// shorter values array throws here, which ends as "".
				body.append(keys[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8")).append('&');
				// The signature uses each raw value as given, before URL encoding.
				data.append(values[i]);
			}
			if (userId != null) {
				// loginId is written unencoded and is signed after all the values.
				body.append("loginId=").append(userId).append('&');
				data.append(userId);
			}
			// Ends the body with time and sign, so every pair before them needs its trailing '&'.
			body.append("time=").append(time).append("&sign=").append(AppConfig.sign(data + time + key));
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			// Allows 15 s to connect and 30 s to read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// A non-200 status returns the same "" as an empty reply, so callers cannot tell them
			// apart.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			return CommonUtils.readStreamToString(conn.getInputStream()).trim();
		} catch (Exception e) {
			// Any exception, including timeouts, is printed and ends with the "" below.
			System.out.println("request fail:" + e.toString());
		}
		return "";
	}
}
