// Stand-in site server (see SiteServer): the site's data, kept in memory, loaded from the plain
// tab-separated tables in stubs/data (first line: column names) and stubs/data/site.properties.
package stubs.site;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SiteData {

	public final Path dir;
	private final Properties settings = new Properties();
	private final Map<String, List<Map<String, String>>> tables = new TreeMap<>();

	private SiteData(Path dir) {
		this.dir = dir;
	}

	/** The data folder: the system property stubs.data, else stubs/data under the working folder. */
	public static SiteData load() throws IOException {
		SiteData data = new SiteData(Paths.get(System.getProperty("stubs.data", "stubs/data")));
		try (Reader reader = Files.newBufferedReader(data.dir.resolve("site.properties"), StandardCharsets.UTF_8)) {
			data.settings.load(reader);
		}
		try (Stream<Path> files = Files.list(data.dir)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".tsv")).collect(Collectors.toList())) {
				List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
				List<String> columns = Arrays.asList(lines.get(0).split("\t"));
				List<Map<String, String>> rows = new ArrayList<>();
				for (String line : lines.subList(1, lines.size())) {
					if (line.trim().isEmpty()) {
						continue;
					}
					String[] cells = line.split("\t", -1);
					Map<String, String> row = new LinkedHashMap<>();
					for (int i = 0; i < columns.size(); i++) {
						row.put(columns.get(i), i < cells.length ? cells[i].replace("\\n", "\n") : "");
					}
					rows.add(row);
				}
				String name = file.getFileName().toString();
				data.tables.put(name.substring(0, name.length() - 4), rows);
			}
		}
		return data;
	}

	public String setting(String key) {
		return settings.getProperty(key, "");
	}

	public List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, n -> new ArrayList<>());
	}

	/** Rows whose column holds the value. */
	public List<Map<String, String>> rows(String table, String column, Object value) {
		String text = String.valueOf(value);
		return table(table).stream().filter(r -> text.equals(r.get(column))).collect(Collectors.toList());
	}

	/** The first row whose column holds the value, or null. */
	public Map<String, String> row(String table, String column, Object value) {
		List<Map<String, String>> rows = rows(table, column, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Adds a row with the next free number in column "id" when it has none. */
	public Map<String, String> add(String table, Map<String, String> row) {
		if (!row.containsKey("id")) {
			int max = table(table).stream().mapToInt(r -> Integer.parseInt(r.get("id"))).max().orElse(0);
			row.put("id", Integer.toString(max + 1));
		}
		table(table).add(row);
		return row;
	}

	public byte[] file(String name) throws IOException {
		return Files.readAllBytes(dir.resolve(name));
	}
}
