// Stand-in for the recruiting site's web server (not here): a small working replacement that
// answers the app's API, web-service, upload and page requests from the data in stubs/data.
// JDK only. Run: stubs/run [port]; tests start it in-process (SiteServer.start(0)).
package stubs.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SiteServer {

	/** One API action: computes the reply text from the call and the data. */
	public interface Action {
		String run(Call call) throws Exception;
	}

	/** One GET or multipart handler under a path: returns status and body. */
	public interface Page {
		Reply serve(HttpExchange exchange, SiteData data) throws Exception;
	}

	public static final class Reply {
		final int status;
		final byte[] body;
		final String type;

		public Reply(int status, byte[] body, String type) {
			this.status = status;
			this.body = body;
			this.type = type;
		}

		public static Reply text(int status, String text, String type) {
			return new Reply(status, text.getBytes(StandardCharsets.UTF_8), type);
		}
	}

	/** A signed request: its form values in order, and the company it was signed for (0 if none). */
	public static final class Call {
		public final Map<String, String> params;
		public final int comId;
		public final SiteData data;

		Call(Map<String, String> params, int comId, SiteData data) {
			this.params = params;
			this.comId = comId;
			this.data = data;
		}

		public String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}
	}

	public final SiteData data;
	private final HttpServer server;
	private final Map<String, Action> serviceActions = new HashMap<>();
	private final Map<String, Action> companyActions = new HashMap<>();
	private final Map<String, Action> webServiceActions = new HashMap<>();
	private final Set<String> fixedKeyActions = new HashSet<>();
	/** Login keys handed out, by company id. */
	final Map<Integer, String> keys = new HashMap<>();

	private SiteServer(int port, SiteData data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		AccountActions.register(this);
		MoreActions.register(this);
		RegistrationActions.register(this);
		PushActions.register(this);
		ResumeActions.register(this);
		SearchActions.register(this);
		PositionActions.register(this);
	}

	/** Starts a server on the port (0: any free port) with the data in stubs/data. */
	public static SiteServer start(int port) throws IOException {
		SiteServer siteServer = new SiteServer(port, SiteData.load());
		siteServer.server.start();
		return siteServer;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Public call (api/service.ashx), signed with the app secret. */
	public void service(String action, Action handler) {
		serviceActions.put(action, handler);
	}

	/** Company call (api/company.ashx): with loginId, signed with that company's login key. */
	public void company(String action, Action handler) {
		companyActions.put(action, handler);
	}

	/** Company call made before login (auto-login, password recovery, push), signed with the app secret. */
	public void fixedKey(String action, Action handler) {
		companyActions.put(action, handler);
		fixedKeyActions.add(action);
	}

	/** Web-service method (ws/ComService.asmx/action); the reply is wrapped as &lt;int&gt;. */
	public void webService(String action, Action handler) {
		webServiceActions.put(action, handler);
	}

	private final Map<String, Page> pages = new LinkedHashMap<>();

	/** GET or multipart handler for every path that starts with prefix. */
	public void page(String prefix, Page page) {
		pages.put(prefix, page);
	}

	String newKey(int comId) {
		String key = Long.toHexString(Double.doubleToLongBits(Math.random())) + comId;
		keys.put(comId, key);
		return key;
	}

	/** The app's signature: uppercase hex MD5 of the data followed by the shared secret. */
	public String sign(String text) {
		return md5(text + data.setting("signSecret"));
	}

	/** Uppercase hex MD5 of the UTF-8 text. */
	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			synchronized (data) {
				reply = route(exchange);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.text(500, "error", "text/plain");
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply route(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/api/service.ashx")) {
			return call(exchange, serviceActions, false, false);
		} else if (path.equals("/api/company.ashx")) {
			return call(exchange, companyActions, true, false);
		} else if (path.startsWith("/ws/ComService.asmx/")) {
			return call(exchange, webServiceActions, false, true);
		}
		for (Map.Entry<String, Page> page : pages.entrySet()) {
			if (path.startsWith(page.getKey())) {
				return page.getValue().serve(exchange, data);
			}
		}
		return Reply.text(404, "not found", "text/html");
	}

	private Reply call(HttpExchange exchange, Map<String, Action> actions, boolean company, boolean webService)
			throws Exception {
		Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Action action = actions.get(params.get("action"));
		if (action == null || !"POST".equals(exchange.getRequestMethod())) {
			return Reply.text(404, "unknown action", "text/plain");
		}
		StringBuilder signed = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (!param.getKey().equals("time") && !param.getKey().equals("sign")) {
				signed.append(param.getValue());
			}
		}
		int comId = 0;
		String key = "";
		if (company && params.containsKey("loginId")) {
			comId = Integer.parseInt(params.get("loginId"));
			key = keys.get(comId);
		}
		if (key == null || company && comId == 0 && !fixedKeyActions.contains(params.get("action"))) {
			return Reply.text(403, "not logged in", "text/plain");
		}
		if (!sign(signed + params.get("time") + key).equals(params.get("sign"))) {
			return Reply.text(403, "bad signature", "text/plain");
		}
		String text = action.run(new Call(params, comId, data));
		if (webService) {
			text = "<?xml version=\"1.0\" encoding=\"utf-8\"?><int xmlns=\"http://tempuri.org/\">" + text + "</int>";
			return Reply.text(200, text, "text/xml");
		}
		return Reply.text(200, text, "text/plain");
	}

	static Map<String, String> parseForm(String body) throws Exception {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	public static void main(String[] args) throws Exception {
		SiteServer siteServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("stand-in site server on 127.0.0.1:" + siteServer.port()
				+ " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + siteServer.port() + ")");
	}
}
