// Stand-in site server (see SiteServer): login, auto-login, version reports and update checks,
// the search-init info, and the APK downloads.
package stubs.site;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountActions {

	static void register(SiteServer server) {
		server.service("Login", call -> {
			Map<String, String> company = call.data.row("companies", "userName", call.get("userName"));
			if (company == null || !company.get("password").equals(call.get("userPwd"))) {
				return "-1";
			}
			return loginReply(server, company);
		});
		server.fixedKey("autoLogin", call -> {
			Map<String, String> company = call.data.row("companies", "id", call.get("userId"));
			if (company == null || !SiteServer.md5(company.get("id") + company.get("userName").toLowerCase()
					+ company.get("password").toLowerCase()).equals(call.get("userMd5Pwd"))) {
				return "-1";
			}
			return loginReply(server, company);
		});
		server.service("openApk", call -> {
			Map<String, String> report = new LinkedHashMap<>();
			report.put("systemVersion", call.get("systemVersion"));
			report.put("softVersion", call.get("softVersion"));
			call.data.add("versionReports", report);
			return "1";
		});
		server.service("checkVersion", call -> versionReply(call, "comJob", call.get("softVersion")));
		server.service("checkJobApk", call -> versionReply(call, "job", ""));
		server.company("getSearchInit", call -> {
			Map<String, String> company = call.data.row("companies", "id", call.comId);
			return Xml.object("SearchInitInfo", company, "CityId", "CityName", "SearchWord");
		});
		server.page("/apk/", (exchange, data) -> {
			String name = exchange.getRequestURI().getPath().substring("/apk/".length());
			return new SiteServer.Reply(200, data.file("apk/" + name), "application/vnd.android.package-archive");
		});
	}

	/** "id,key,signature" with a new login key for the company. */
	private static String loginReply(SiteServer server, Map<String, String> company) {
		String id = company.get("id");
		String key = server.newKey(Integer.parseInt(id));
		return id + "," + key + "," + server.sign(id + key);
	}

	/** "version|address|notes" of the app's newest version when newer than current, else "0". */
	private static String versionReply(SiteServer.Call call, String app, String current) {
		Map<String, String> latest = call.data.row("versions", "app", app);
		if (latest == null || compare(latest.get("version"), current) <= 0) {
			return "0";
		}
		return latest.get("version") + "|" + call.data.setting("siteAddress") + "apk/" + latest.get("file") + "|"
				+ latest.get("notes").replace("\n", "\\n");
	}

	/** Compares dotted version numbers; an empty version is the oldest. */
	static int compare(String a, String b) {
		String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
		String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = (i < x.length ? Integer.parseInt(x[i]) : -1) - (i < y.length ? Integer.parseInt(y[i]) : -1);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
}
