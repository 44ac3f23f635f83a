// Stand-in site server (see SiteServer): push. The app tells which push (XMPP) user belongs to the
// company (kept in the table pushUsers), and asks for the message of a notice: the company's next
// announcement not yet sent (stubs/data/announcements.tsv), else computed from the company's unread
// applications (stubs/data/applications.tsv).
package stubs.site;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class PushActions {

	static void register(SiteServer server) {
		server.company("registerNotice", call -> {
			call.data.table("pushUsers").removeIf(r -> r.get("comId").equals(call.get("comId")));
			Map<String, String> row = new LinkedHashMap<>();
			row.put("comId", call.get("comId"));
			row.put("pushUserName", call.get("pushUserName"));
			call.data.table("pushUsers").add(row);
			System.out.println("push user " + call.get("pushUserName") + " registered for company " + call.get("comId"));
			return "1";
		});
		server.fixedKey("getPushMsg", call -> {
			Map<String, String> announcement = call.data.rows("announcements", "comId", call.get("comId")).stream()
					.filter(a -> a.get("sent") == null).findFirst().orElse(null);
			if (announcement != null) {
				announcement.put("sent", "1");
				Map<String, String> info = new LinkedHashMap<>(announcement);
				info.put("IsNotice", "true");
				return Xml.object("PushMsgInfo", info, "Title", "Msg", "IsNotice");
			}
			List<Map<String, String>> unread = call.data.rows("applications", "comId", call.get("comId")).stream()
					.filter(a -> a.get("IsRead").equals("0")).collect(Collectors.toList());
			if (unread.isEmpty()) {
				return "0";
			}
			Map<String, String> info = new LinkedHashMap<>();
			info.put("Title", "新的职位申请");
			if (unread.size() == 1) {
				Map<String, String> apply = unread.get(0);
				Map<String, String> resume = call.data.row("resumes", "id", apply.get("resumeId"));
				Map<String, String> position = call.data.row("positions", "PosId", apply.get("PosId"));
				info.put("Msg", resume.get("MyName") + "申请了职位：" + position.get("PosName"));
				// the app opens it with viewFrom "Apply", under which the site names an application by its id
				info.put("ResumeId", apply.get("id"));
			} else {
				info.put("Msg", "您有" + unread.size() + "份新的职位申请");
				info.put("IsMany", "true");
			}
			return Xml.object("PushMsgInfo", info, "Title", "Msg", "ResumeId", "IsMany");
		});
	}
}
