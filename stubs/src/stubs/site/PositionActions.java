// Stand-in site server (see SiteServer): the company's positions (stubs/data/positions.tsv), each
// open ("doing"), temporary ("temp") or stopped ("stoped").
package stubs.site;

final class PositionActions {

	static final String[] FIELDS = { "PosId", "PosName", "PosNumber", "DeptName", "ReqDegreeName", "ReqWorkYearName",
			"JobLocation", "SalaryName", "UpdateDateStr", "StopDateStr", "ContactPhoneShow", "ReceiveEmailShow",
			"AddressShow", "HitCount", "PosFlagStr", "PosIntroHtml", "ComName" };

	static void register(SiteServer server) {
		server.company("getPositions", call -> Xml.list("PositionInfo",
				call.data.rows("positions", "comId", call.comId).stream()
						.filter(p -> p.get("state").equals(call.get("state"))).collect(java.util.stream.Collectors.toList()),
				FIELDS));
	}
}
