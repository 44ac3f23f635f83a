// Stand-in site server (see SiteServer): the company's positions (stubs/data/positions.tsv), each
// open ("doing"), temporary ("temp") or stopped ("stoped"), with their dates. Rules: a date refresh
// sets UpdateDateStr of the company's open positions to today, skipping those already refreshed
// today (none left: refused); stopping moves open positions to "stoped" with StopDateStr today;
// starting moves temporary or stopped positions to "doing" with UpdateDateStr today.
package stubs.site;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class PositionActions {

	static final String[] FIELDS = { "PosId", "PosName", "PosNumber", "DeptName", "ReqDegreeName", "ReqWorkYearName",
			"JobLocation", "SalaryName", "UpdateDateStr", "StopDateStr", "ContactPhoneShow", "ReceiveEmailShow",
			"AddressShow", "HitCount", "PosFlagStr", "PosIntroHtml", "ComName" };

	static void register(SiteServer server) {
		server.company("getPositions", call -> Xml.list("PositionInfo", inState(call, null, call.get("state")), FIELDS));
		server.company("getStopedPageInfo", call -> Xml.pageInfo(inState(call, null, "stoped").stream()
				.map(p -> p.get("PosId")).collect(Collectors.toList())));
		server.company("getPositionsByIds", call -> Xml.list("PositionInfo", inState(call, call.get("ids"), null), FIELDS));
		server.company("getPosition", call -> {
			List<Map<String, String>> found = inState(call, call.get("posId"), null);
			return found.isEmpty() ? "" : Xml.object("PositionInfo", found.get(0), FIELDS);
		});
		server.company("updatePositions", call -> refresh(inState(call, call.get("ids"), "doing")));
		server.company("updateAllPositions", call -> refresh(inState(call, null, "doing")));
		server.company("stopPositions", call -> {
			List<Map<String, String>> open = inState(call, call.get("ids"), "doing");
			for (Map<String, String> position : open) {
				position.put("state", "stoped");
				position.put("StopDateStr", LocalDate.now().toString());
			}
			return open.isEmpty() ? "0" : "1";
		});
		server.company("startPositions", call -> {
			List<Map<String, String>> started = inState(call, call.get("ids"), null).stream()
					.filter(p -> !p.get("state").equals("doing")).collect(Collectors.toList());
			for (Map<String, String> position : started) {
				position.put("state", "doing");
				position.put("UpdateDateStr", LocalDate.now().toString());
			}
			return started.isEmpty() ? "1|所选职位已在招聘中" : "0|已开始招聘" + started.size() + "个职位";
		});
	}

	/** The company's positions, in the order of the comma-separated ids when given, in the state when given. */
	private static List<Map<String, String>> inState(SiteServer.Call call, String ids, String state) {
		List<Map<String, String>> own = call.data.rows("positions", "comId", call.comId);
		List<Map<String, String>> found = new ArrayList<>();
		if (ids == null) {
			found.addAll(own);
		} else {
			for (String id : Arrays.asList(ids.split(","))) {
				own.stream().filter(p -> p.get("PosId").equals(id)).forEach(found::add);
			}
		}
		found.removeIf(p -> state != null && !p.get("state").equals(state));
		return found;
	}

	/** Sets the update date of the positions not refreshed today; "code|message". */
	private static String refresh(List<Map<String, String>> positions) {
		String today = LocalDate.now().toString();
		int count = 0;
		for (Map<String, String> position : positions) {
			if (!today.equals(position.get("UpdateDateStr"))) {
				position.put("UpdateDateStr", today);
				count++;
			}
		}
		return count == 0 ? "1|所选职位今天已刷新过，每天只能刷新一次" : "0|刷新成功" + count + "个职位";
	}
}
