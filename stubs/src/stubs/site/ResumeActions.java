// Stand-in site server (see SiteServer): the resume library (applications, invitations, downloads,
// favourites of the company), resume details with their sections (stubs/data/resume_*.tsv), contact
// download against the company's quota (services.tsv MaxResume), favour, invite and "unsuitable",
// the company's info, the resume photos and the site's SendMsg page.
package stubs.site;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ResumeActions {

	/** kind, table, date column, reply tag, the row id's field, the reply's fields */
	private static final String[][] KINDS = {
			{ "Apply", "applications", "ApplyDate", "ResumeApplyInfo", "ApplyId",
					"Age ApplyDate ApplyId DegreeStr DoFlag IsRead MyName MyUserId PosName Sex WorkYearStr" },
			{ "Invite", "invitations", "InviteDate", "ResumeInviteInfo", "Id", "Age Id InviteDate MyName MyUserId PosName ReadFlag Sex" },
			{ "Down", "downloads", "DownDate", "ResumeDownInfo", "DownId", "Age DegreeStr DownDate DownId MyName MyUserId Sex WorkYearStr" },
			{ "Favor", "favorites", "FavorDate", "ResumeFavorInfo", "FavorID",
					"Age DegreeStr FavorDate FavorID MyName MyUserId PosName Sex WorkYearStr" } };

	/** list element, item element, table of the resume's sections */
	private static final String[][] SECTIONS = { { "EducationList", "EducationInfo", "resume_educations" },
			{ "TrainList", "TrainInfo", "resume_trains" }, { "WorkList", "WorkInfo", "resume_works" },
			{ "CertificateList", "CertificateInfo", "resume_certificates" }, { "AddedItemList", "AddedItemInfo", "resume_addeditems" } };

	private static final String[] BASIC = { "UserId", "UserPhoto", "MyName", "SexCN", "MaritalName", "NationName", "BirthdayName",
			"CardNumShort", "Height", "Hometown", "Location", "DegreeName", "WorkExperience", "EvaluationHtml", "Address", "HitCount",
			"Update" };

	static void register(SiteServer server) {
		server.company("getResumePageInfo", call -> Xml.pageInfo(
				entries(call, kind(call)).stream().map(r -> r.get("id")).collect(Collectors.toList())));
		server.company("getResumes", call -> {
			String[] kind = kind(call);
			List<String> ids = Arrays.asList(call.get("ids").split(","));
			StringBuilder xml = new StringBuilder("<list>");
			for (Map<String, String> entry : entries(call, kind)) {
				if (ids.contains(entry.get("id"))) {
					Map<String, String> resume = call.data.row("resumes", "id", entry.get("resumeId"));
					Map<String, String> row = new LinkedHashMap<>(entry);
					row.put(kind[4], entry.get("id"));
					row.put("MyName", resume.get("MyName"));
					row.put("Sex", resume.get("SexCN"));
					row.put("Age", resume.get("Age"));
					row.put("MyUserId", resume.get("id"));
					row.put("DegreeStr", resume.get("DegreeName"));
					row.put("WorkYearStr", resume.get("WorkExperience"));
					Map<String, String> position = call.data.row("positions", "PosId", entry.get("PosId"));
					row.put("PosName", position == null ? "" : position.get("PosName"));
					xml.append(Xml.object(kind[3], row, kind[5].split(" ")));
				}
			}
			return xml.append("</list>").toString();
		});
		server.company("getResumeInfo", call -> {
			Map<String, String> resume = call.data.row("resumes", "id", resumeId(call));
			if (resume == null) {
				return "";
			}
			// 打开应聘简历即标为已读
			if (call.get("viewFrom").equals("Apply")) {
				entry(call).put("IsRead", "1");
			}
			String id = resume.get("id");
			Map<String, String> basic = new LinkedHashMap<>(resume);
			basic.put("UserId", id);
			StringBuilder xml = new StringBuilder("<ResumeInfo>").append(Xml.object("BasicInfo", basic, BASIC));
			Map<String, String> hopeJob = call.data.row("resume_hopejobs", "resumeId", id);
			if (hopeJob != null) {
				hopeJob = new LinkedHashMap<>(hopeJob);
				hopeJob.put("LatelyWork", resume.get("LatelyWork"));
				xml.append(object("HopeJobInfo", hopeJob));
			}
			Map<String, String> skill = call.data.row("resume_skills", "resumeId", id);
			if (skill != null) {
				xml.append(object("SkillInfo", skill));
			}
			// 没有条目的段落和单项段落一样不发
			for (String[] section : SECTIONS) {
				List<Map<String, String>> rows = call.data.rows(section[2], "resumeId", id);
				if (rows.isEmpty()) {
					continue;
				}
				xml.append('<').append(section[0]).append('>');
				for (Map<String, String> row : rows) {
					xml.append(object(section[1], row));
				}
				xml.append("</").append(section[0]).append('>');
			}
			Map<String, String> contact = call.data.row("resume_contacts", "resumeId", id);
			if (contact != null && contactVisible(call, id)) {
				xml.append(object("ContactInfo", contact));
			}
			return xml.append("</ResumeInfo>").toString();
		});
		server.company("downloadContact", call -> {
			String id = call.get("resumeUserId");
			Map<String, String> contact = call.data.row("resume_contacts", "resumeId", id);
			if (contact == null) {
				return "";
			}
			Map<String, String> reply = new LinkedHashMap<>(contact);
			reply.put("Msg", "1");
			if (!contactVisible(call, id)) {
				Map<String, String> services = call.data.row("services", "comId", call.comId);
				int max = services == null ? 0 : Integer.parseInt(services.get("MaxResume"));
				if (max - call.data.rows("downloads", "comId", call.comId).size() <= 0) {
					return "<ContactDownInfo><Msg>您的简历下载数已用完（共" + max + "份），请联系客服开通</Msg></ContactDownInfo>";
				}
				Map<String, String> download = new LinkedHashMap<>();
				download.put("comId", Integer.toString(call.comId));
				download.put("resumeId", id);
				download.put("DownDate", LocalDate.now().toString());
				call.data.add("downloads", download);
			}
			return object("ContactDownInfo", reply);
		});
		server.company("addFavor", call -> {
			String id = resumeId(call);
			String posId = posId(call);
			if (id == null || posId == null) {
				return "0";
			}
			Map<String, String> favor = mine(call, "favorites", id);
			if (favor == null) {
				favor = call.data.add("favorites", newRow(call, id));
			}
			favor.put("PosId", posId);
			favor.put("FavorDate", LocalDate.now().toString());
			return "1";
		});
		server.company("sendInvite", call -> {
			String id = resumeId(call);
			String posId = posId(call);
			if (id == null || posId == null || call.get("msg").trim().isEmpty()) {
				return "0";
			}
			Map<String, String> invite = newRow(call, id);
			invite.put("PosId", posId);
			invite.put("Msg", call.get("msg"));
			invite.put("InviteDate", LocalDate.now().toString());
			invite.put("ReadFlag", "0");
			call.data.add("invitations", invite);
			if (call.get("viewFrom").equals("Apply")) {
				entry(call).put("DoFlag", "1");
			}
			return "1";
		});
		// 不合适：只对应聘简历
		server.company("sendFailure", call -> {
			Map<String, String> application = call.get("viewFrom").equals("Apply") ? entry(call) : null;
			if (application == null) {
				return "0";
			}
			application.put("DoFlag", "2");
			return "1";
		});
		server.company("getCompanyInfo", call -> {
			Map<String, String> company = new LinkedHashMap<>(call.data.row("companies", "id", call.comId));
			company.put("Mobile", company.get("mobile"));
			return Xml.object("CompanyInfo", company, "Address", "ComName", "Email", "Mobile", "Phone", "WebSite");
		});
		server.page("/photo/", (exchange, data) -> {
			String address = data.setting("siteAddress") + exchange.getRequestURI().getPath().substring(1);
			if (data.row("resumes", "UserPhoto", address) == null) {
				return SiteServer.Reply.text(404, "not found", "text/plain");
			}
			return new SiteServer.Reply(200, data.file("photo.png"), "image/png");
		});
		server.page("/pub/SendMsg.aspx", (exchange, data) -> {
			String query = exchange.getRequestURI().getRawQuery();
			Map<String, String> form = SiteServer.parseForm(query == null ? "" : query);
			String body;
			if (form.containsKey("send")) {
				Map<String, String> sms = new LinkedHashMap<>(form);
				sms.put("date", LocalDate.now().toString());
				data.add("smsMessages", sms);
				body = "<p>短信已提交，将发送到" + html(form.get("mobile")) + "</p>";
			} else {
				body = "<form method=\"get\"><input type=\"hidden\" name=\"send\" value=\"1\">"
						+ "<input type=\"hidden\" name=\"userId\" value=\"" + html(form.get("userId")) + "\">"
						+ "<p>手机号码：<input name=\"mobile\" value=\"" + html(form.get("mobile")) + "\"></p>"
						+ "<p><textarea name=\"msg\" rows=\"5\">" + html(form.get("msg")) + "</textarea></p>"
						+ "<input type=\"submit\" value=\"发送\"></form>";
			}
			return SiteServer.Reply.text(200, "<html><head><meta charset=\"utf-8\"><title>发送短信</title></head><body>" + body
					+ "</body></html>", "text/html");
		});
	}

	private static String[] kind(SiteServer.Call call) {
		for (String[] kind : KINDS) {
			if (kind[0].equals(call.get("kind"))) {
				return kind;
			}
		}
		throw new IllegalArgumentException("kind " + call.get("kind"));
	}

	/** The company's rows of the kind, newest first. */
	private static List<Map<String, String>> entries(SiteServer.Call call, String[] kind) {
		List<Map<String, String>> rows = new ArrayList<>(call.data.rows(kind[1], "comId", call.comId));
		rows.sort(Comparator.comparing((Map<String, String> r) -> r.get(kind[2]))
				.thenComparing(r -> Integer.parseInt(r.get("id"))).reversed());
		return rows;
	}

	/** The application ("Apply") or invitation ("Invite") the call names by its resumeId, else null. */
	private static Map<String, String> entry(SiteServer.Call call) {
		String table = call.get("viewFrom").equals("Apply") ? "applications" : call.get("viewFrom").equals("Invite") ? "invitations" : null;
		Map<String, String> row = table == null ? null : call.data.row(table, "id", call.get("resumeId"));
		return row != null && row.get("comId").equals(Integer.toString(call.comId)) ? row : null;
	}

	/** The resume's id: from the application or invitation, else resumeId itself. */
	private static String resumeId(SiteServer.Call call) {
		Map<String, String> entry = entry(call);
		if (entry != null) {
			return entry.get("resumeId");
		}
		boolean byEntry = call.get("viewFrom").equals("Apply") || call.get("viewFrom").equals("Invite");
		return byEntry || call.data.row("resumes", "id", call.get("resumeId")) == null ? null : call.get("resumeId");
	}

	/** The application's or invitation's position, else the chosen one when it is the company's. */
	private static String posId(SiteServer.Call call) {
		Map<String, String> entry = entry(call);
		if (entry != null) {
			return entry.get("PosId");
		}
		Map<String, String> position = call.data.row("positions", "PosId", call.get("posId"));
		return position != null && position.get("comId").equals(Integer.toString(call.comId)) ? position.get("PosId") : null;
	}

	/** Applicants' and downloaded resumes show their contact details. */
	private static boolean contactVisible(SiteServer.Call call, String resumeId) {
		return mine(call, "applications", resumeId) != null || mine(call, "downloads", resumeId) != null;
	}

	private static Map<String, String> mine(SiteServer.Call call, String table, String resumeId) {
		return call.data.rows(table, "resumeId", resumeId).stream()
				.filter(r -> r.get("comId").equals(Integer.toString(call.comId))).findFirst().orElse(null);
	}

	private static Map<String, String> newRow(SiteServer.Call call, String resumeId) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("comId", Integer.toString(call.comId));
		row.put("resumeId", resumeId);
		return row;
	}

	/** The row's columns but resumeId, as the model's fields. */
	private static String object(String tag, Map<String, String> row) {
		Map<String, String> fields = new LinkedHashMap<>(row);
		fields.remove("resumeId");
		return Xml.object(tag, fields, fields.keySet().toArray(new String[0]));
	}

	private static String html(String text) {
		return text == null ? "" : Xml.escape(text).replace("\"", "&quot;");
	}
}
