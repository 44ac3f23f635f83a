// Stand-in site server (see SiteServer): company registration, the licence image upload and
// password recovery by SMS code (the codes and their SMS texts are kept in the table smsCodes).
package stubs.site;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class RegistrationActions {

	/** Seconds before a new code may be asked for the same company; a code holds as long. */
	static final int RESEND_SECONDS = 180;

	private static final Random random = new Random();

	static void register(SiteServer server) {
		server.webService("checkUserNameExist", call -> taken(call) ? "1" : "-1");
		server.webService("comUserRegister", call -> {
			if (taken(call) || !call.get("userName").matches("^[\\w.@\u4e00-\u9fa5]{3,26}$")
					|| call.get("userPwd").length() < 6 || call.get("comName").isEmpty()) {
				return "-1";
			}
			Map<String, String> company = new LinkedHashMap<>();
			for (String column : call.data.table("companies").get(0).keySet()) {
				company.put(column, "");
			}
			company.remove("id");
			company.put("userName", call.get("userName"));
			company.put("password", call.get("userPwd"));
			company.put("mobile", call.get("mobile"));
			company.put("ComName", call.get("comName"));
			return call.data.add("companies", company).get("id");
		});
		server.page("/upload/licence.ashx", RegistrationActions::upload);
		server.fixedKey("getPwdInfo", call -> {
			Map<String, String> company = call.data.row("companies", "mobile", call.get("mobile"));
			if (company == null) {
				return "0";
			}
			Map<String, String> info = new LinkedHashMap<>();
			info.put("ComId", company.get("id"));
			info.put("ComName", company.get("ComName"));
			info.put("Content", text(call.data, "getPwdInfo"));
			info.put("UserName", company.get("userName"));
			return Xml.object("GetPwdInfo", info, "ComId", "ComName", "Content", "UserName");
		});
		server.fixedKey("sendGetPwdCheckCode", call -> {
			Map<String, String> company = call.data.row("companies", "id", call.get("comId"));
			if (company == null || !company.get("mobile").equals(call.get("mobile"))) {
				return "-1";
			}
			Map<String, String> last = call.data.row("smsCodes", "comId", call.get("comId"));
			long now = System.currentTimeMillis();
			if (last != null && now - Long.parseLong(last.get("time")) < RESEND_SECONDS * 1000L) {
				return "-4";
			}
			call.data.table("smsCodes").remove(last);
			String code = String.format("%06d", random.nextInt(1000000));
			Map<String, String> sms = new LinkedHashMap<>();
			sms.put("comId", company.get("id"));
			sms.put("mobile", company.get("mobile"));
			sms.put("code", code);
			sms.put("time", Long.toString(now));
			sms.put("text", String.format(text(call.data, "getPwdSms"), code));
			call.data.table("smsCodes").add(sms);
			return "1";
		});
		server.fixedKey("checkMobileCode", call -> codeReply(codeRow(call)));
		server.webService("resetComPwd", call -> {
			Map<String, String> code = codeRow(call);
			if (!codeReply(code).equals("1")) {
				return codeReply(code);
			}
			call.data.row("companies", "id", call.get("comId")).put("password", call.get("newPwd"));
			call.data.table("smsCodes").remove(code);
			return "1";
		});
	}

	private static boolean taken(SiteServer.Call call) {
		return call.data.row("companies", "userName", call.get("userName")) != null;
	}

	/** The company's last code when the call carries it. */
	private static Map<String, String> codeRow(SiteServer.Call call) {
		Map<String, String> code = call.data.row("smsCodes", "comId", call.get("comId"));
		return code != null && code.get("code").equals(call.get("checkCode")) ? code : null;
	}

	/** 1 for the company's code within its time, -4 past it, -1 for a code that doesn't match. */
	private static String codeReply(Map<String, String> code) {
		if (code == null) {
			return "-1";
		}
		return System.currentTimeMillis() - Long.parseLong(code.get("time")) < RESEND_SECONDS * 1000L ? "1" : "-4";
	}

	private static String text(SiteData data, String name) {
		return data.row("texts", "name", name).get("text");
	}

	/** Multipart POST with one part "file": keeps a JPEG or PNG image as the company's licence. */
	private static SiteServer.Reply upload(HttpExchange exchange, SiteData data) throws Exception {
		String query = exchange.getRequestURI().getQuery();
		String comId = query == null ? "" : query.replaceAll("^.*\\bcomId=(\\d+).*$", "$1");
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = exchange.getRequestBody().readAllBytes();
		byte[] file = null;
		if (type != null && type.contains("boundary=") && data.row("companies", "id", comId) != null) {
			file = filePart(body, type.substring(type.indexOf("boundary=") + 9));
		}
		String image = null;
		if (file != null && file.length > 3) {
			if ((file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8) {
				image = "jpeg";
			} else if ((file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G') {
				image = "png";
			}
		}
		if (image == null) {
			return SiteServer.Reply.text(200, "-1", "text/plain");
		}
		data.table("licences").remove(data.row("licences", "comId", comId));
		Map<String, String> licence = new LinkedHashMap<>();
		licence.put("comId", comId);
		licence.put("type", image);
		licence.put("image", Base64.getEncoder().encodeToString(file));
		data.table("licences").add(licence);
		return SiteServer.Reply.text(200, "1", "text/plain");
	}

	/** The bytes of the part named "file", or null. */
	static byte[] filePart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		for (int start = text.indexOf(delimiter); start >= 0; start = text.indexOf(delimiter, start + 1)) {
			int head = text.indexOf("\r\n\r\n", start);
			int end = text.indexOf("\r\n" + delimiter, head + 4);
			if (head < 0 || end < 0) {
				return null;
			}
			if (text.substring(start, head).contains("name=\"file\"")) {
				return text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}
}
