// Stand-in site server (see SiteServer): resume search over stubs/data/resumes.tsv by keyword, type
// and city, newest first, and the rows of one page of found resumes.
package stubs.site;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchActions {

	/** Columns searched by each search type: 0 full text, 1 job, 2 speciality, 3 school, 4 name. */
	static final String[][] TYPE_COLUMNS = { { "MyName", "LatelyWork", "Speciality", "School", "DegreeName", "EvaluationHtml" },
			{ "LatelyWork" }, { "Speciality" }, { "School" }, { "MyName" } };

	static void register(SiteServer server) {
		server.company("searchResumes", call -> {
			int type = Integer.parseInt(call.get("type"));
			String cityId = call.get("cityId");
			String[] words = call.get("keyword").trim().split(" +");
			List<Map<String, String>> found = new ArrayList<>();
			for (Map<String, String> resume : call.data.table("resumes")) {
				StringBuilder text = new StringBuilder();
				for (String column : TYPE_COLUMNS[type]) {
					text.append(resume.get(column)).append('\n');
				}
				boolean match = cityId.equals("0") || cityId.equals(resume.get("CityId"));
				for (String word : words) {
					match &= text.indexOf(word) >= 0;
				}
				if (match) {
					found.add(resume);
				}
			}
			found.sort(Comparator.comparing((Map<String, String> r) -> r.get("Update")).reversed());
			List<String> ids = new ArrayList<>();
			found.forEach(r -> ids.add(r.get("id")));
			return Xml.pageInfo(ids);
		});
		server.company("getSearchResumes", call -> {
			List<Map<String, String>> rows = new ArrayList<>();
			for (String id : call.get("ids").split(",")) {
				Map<String, String> resume = call.data.row("resumes", "id", id);
				if (resume != null) {
					Map<String, String> row = new LinkedHashMap<>();
					row.put("UserId", id);
					row.put("MyName", resume.get("MyName"));
					row.put("Sex", resume.get("SexCN"));
					row.put("Age", resume.get("Age"));
					row.put("LatelyWork", resume.get("LatelyWork"));
					row.put("WorkYearStr", resume.get("WorkExperience"));
					row.put("UpdateDate", resume.get("Update"));
					rows.add(row);
				}
			}
			return Xml.list("ShowResumeInfo", rows, "UserId", "MyName", "Sex", "Age", "LatelyWork", "WorkYearStr",
					"UpdateDate");
		});
	}
}
