// Stand-in site server (see SiteServer): writes the XML replies that the app reads into its model
// classes (element names are the model's field names).
package stubs.site;

import java.util.List;
import java.util.Map;

public final class Xml {

	/** &lt;tag&gt;&lt;field&gt;value&lt;/field&gt;…&lt;/tag&gt; with the given fields taken from the row. */
	public static String object(String tag, Map<String, String> row, String... fields) {
		StringBuilder xml = new StringBuilder("<").append(tag).append('>');
		for (String field : fields) {
			element(xml, field, row.get(field));
		}
		return xml.append("</").append(tag).append('>').toString();
	}

	/** &lt;list&gt;…&lt;/list&gt; of objects. */
	public static String list(String tag, List<Map<String, String>> rows, String... fields) {
		StringBuilder xml = new StringBuilder("<list>");
		for (Map<String, String> row : rows) {
			xml.append(object(tag, row, fields));
		}
		return xml.append("</list>").toString();
	}

	/** &lt;PageInfo&gt; holding comma-separated ids and their count. */
	public static String pageInfo(List<String> ids) {
		return "<PageInfo><Ids>" + String.join(",", ids) + "</Ids><TotalCount>" + ids.size() + "</TotalCount></PageInfo>";
	}

	public static void element(StringBuilder xml, String name, String value) {
		if (value != null) {
			xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
		}
	}

	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
