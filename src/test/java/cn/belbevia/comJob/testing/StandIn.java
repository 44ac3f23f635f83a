package cn.belbevia.comJob.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.belbevia.comJob.api.SignedRequest;
import cn.belbevia.comJob.local.AppConfig;
import cn.belbevia.comJob.local.UserSession;
import stubs.site.SiteServer;

/**
 * Starts a fresh stand-in site server for a test and points the app's http addresses at it
 * (http.proxyHost/http.proxyPort), and waits for the app's background tasks.
 */
public final class StandIn {

	private static SiteServer server;

	/** A new server with the data as in stubs/data. */
	public static SiteServer start() throws IOException {
		stop();
		server = SiteServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
		return server;
	}

	public static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Logs the app in as a seeded company with the real Login call, as LoginTask does; returns its id. */
	public static int login(String userName, String password) {
		String[] parts = SignedRequest.request(new String[] { "action", "userName", "userPwd" },
				new String[] { "Login", userName, password }).split(",");
		AppConfig.setKey(parts[1]);
		UserSession.setUserId(Integer.parseInt(parts[0]));
		return UserSession.getUserId();
	}

	/** Runs the main looper until the condition holds (background tasks run on their own threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
