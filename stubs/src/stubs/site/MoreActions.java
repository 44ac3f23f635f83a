// Stand-in site server (see SiteServer): the More tab's service details (stubs/data/services.tsv),
// the feedback it receives (table "advice") and the recommended-apps page (stubs/data/recommend.tsv).
package stubs.site;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoreActions {

	static void register(SiteServer server) {
		server.company("getServicesInfo", call -> {
			Map<String, String> services = call.data.row("services", "comId", call.comId);
			return services == null ? "" : Xml.object("ServicesInfo", services, "UserName", "MemberFlag",
					"BeginAndEndDate", "MaxPosition", "MaxResume", "ServiceUserName", "Phone", "SitePhone", "SupportPhone");
		});
		server.company("addAdvice", call -> {
			if (call.get("advice").isEmpty()) {
				return "0";
			}
			Map<String, String> advice = new LinkedHashMap<>();
			advice.put("comId", Integer.toString(call.comId));
			advice.put("text", call.get("advice"));
			call.data.add("advice", advice);
			return "1";
		});
		// 推荐应用页；没有推荐的应用时页面不存在
		server.page("/pub/Recommend.aspx", (exchange, data) -> {
			List<Map<String, String>> apps = data.table("recommend");
			if (apps.isEmpty()) {
				return SiteServer.Reply.text(404, "not found", "text/html");
			}
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>精品推荐</title></head><body>");
			for (Map<String, String> app : apps) {
				String address = data.setting("siteAddress") + "apk/" + app.get("file");
				html.append("<p><b>").append(Xml.escape(app.get("name"))).append("</b> ").append(Xml.escape(app.get("intro")))
						.append(" <a href=\"javascript:belbeviaClient.download('").append(address).append("')\">下载</a></p>");
			}
			return SiteServer.Reply.text(200, html.append("</body></html>").toString(), "text/html");
		});
	}
}
