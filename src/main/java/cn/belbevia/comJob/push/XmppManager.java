/*
 * Runs the XMPP connect, register, login and terminate steps as queued Runnables on one worker
 * thread, under a lock on the tasks list that also guards running, reconnecting and retries.
 * addTask starts a task at once only when the manager is idle; otherwise runTask, called when a
 * step finishes, starts the next one. A thrown task, a failed registration or a connection closed
 * on error calls startReconnection, which drops the queue and, while enabled, calls connect again
 * after a growing delay.
 */
package cn.belbevia.comJob.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;

import cn.belbevia.comJob.R;

/**
 * XMPP连接管理：连接、注册、登录任务队列与重连
 *
 * <p>
 * 任务依次在一个后台线程中执行，每个任务结束时调用runTask执行下一个
 */
public final class XmppManager {

	static final String LOGTAG = "XmppManager";

	/** 保存的XMPP账号 */
	static final String XMPP_USERNAME = "xmppUsername";
	static final String XMPP_PASSWORD = "xmppPassword";

	Context context;
	String xmppHost;
	int xmppPort;
	XMPPConnection connection;
	int comId;
	/** stopPush之后为false，不再重连 */
	volatile boolean enabled;

	private final PacketListener packetListener = new NotificationPacketListener(this);
	/**
	 * Only a close on error starts reconnection; a normal close is just logged.
	 */
	private final ConnectionListener connectionListener = new ConnectionListener() {
		public void connectionClosed() {
			Log.d(LOGTAG, "connectionClosed()...");
		}

		public void connectionClosedOnError(Exception e) {
			Log.d(LOGTAG, "connectionClosedOnError()...");
			startReconnection();
		}

		public void reconnectingIn(int seconds) {
		}

		public void reconnectionFailed(Exception e) {
		}

		public void reconnectionSuccessful() {
		}
	};
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private boolean running;
	private boolean reconnecting;
	/**
	 * Counts failed attempts since the queue last emptied while authenticated, and sets the
	 * backoff shift in startReconnection.
	 */
	private int retries;

	XmppManager(Context context) {
		this.context = context;
		// 推送服务器的主机名与端口见strings_push.xml
		xmppHost = context.getString(R.string.xmpp_host);
		xmppPort = context.getResources().getInteger(R.integer.xmpp_port);
	}

	static boolean isConnected(XmppManager manager) {
		return manager.connection != null && manager.connection.isConnected();
	}

	static boolean isAuthenticated(XmppManager manager) {
		return isConnected(manager) && manager.connection.isAuthenticated();
	}

	static boolean isRegistered(XmppManager manager) {
		SharedPreferences prefs = manager.prefs();
		return prefs.contains(XMPP_USERNAME) && prefs.contains(XMPP_PASSWORD);
	}

	static String newUsername(XmppManager manager) {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String newPassword() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	XMPPConnection getConnection() {
		return connection;
	}

	void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	String getUsername() {
		return prefs().getString(XMPP_USERNAME, "");
	}

	String getPassword() {
		return prefs().getString(XMPP_PASSWORD, "");
	}

	/** 注册成功后保存新账号 */
	void saveAccount(String username, String password) {
		prefs().edit().putString(XMPP_USERNAME, username).putString(XMPP_PASSWORD, password).commit();
	}

	ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	PacketListener getPacketListener() {
		return packetListener;
	}

	/** 连接、注册（没有账号时）、登录 */
	void connect() {
		addTask(new ConnectTask(this));
		addTask(new RegisterTask(this));
		addTask(new LoginTask(this));
	}

	void disconnect() {
		addTask(new TerminateTask(this));
	}

	private void addTask(Runnable task) {
		synchronized (tasks) {
			// Queuing whenever a task runs or waits keeps connect, register and login in order; an
			// idle manager starts the task at once.
			if (running || !tasks.isEmpty()) {
				tasks.add(task);
			} else {
				submit(task);
			}
		}
	}

	private void submit(final Runnable task) {
		running = true;
		executor.execute(new Runnable() {
			public void run() {
				// Without this catch, running would stay true with nothing to call runTask, and
				// every later task would only queue up.
				try {
					task.run();
				} catch (RuntimeException e) {
					// 例如连接已断开时发送注册请求
					Log.e(LOGTAG, "task failed", e);
					startReconnection();
				}
			}
		});
	}

	/** 执行队列中的下一个任务 */
	void runTask() {
		synchronized (tasks) {
			// An empty queue while authenticated means the login chain succeeded, so the next
			// backoff starts again at 1 second.
			running = false;
			if (!tasks.isEmpty()) {
				submit(tasks.remove(0));
			} else if (isAuthenticated(this)) {
				retries = 0;
			}
		}
	}

	/** 登录被拒绝（账号不存在或密码不符）：注册新账号后重新登录 */
	void reregisterAccount() {
		prefs().edit().remove(XMPP_USERNAME).remove(XMPP_PASSWORD).commit();
		synchronized (tasks) {
			// Each is inserted at index 0, so RegisterTask ends up before LoginTask, and both run
			// ahead of anything already queued.
			tasks.add(0, new LoginTask(this));
			tasks.add(0, new RegisterTask(this));
		}
		runTask();
	}

	/** 连接失败或断开：放弃剩下的任务，等待一段时间（1秒起逐次加倍，最长256秒）后重新连接 */
	void startReconnection() {
		final long delay;
		synchronized (tasks) {
			// Tasks are dropped even when no reconnection is scheduled, so a disabled manager
			// stops after the failed step.
			tasks.clear();
			running = false;
			if (!enabled || reconnecting) {
				return;
			}
			reconnecting = true;
			// retries 0 gives 1000 ms and 3 gives 8000 ms; from 8 on the shift stays at 8, which
			// is 256000 ms.
			delay = 1000L << Math.min(retries++, 8);
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					return;
				}
				// Cleared before connect, so a failure during this attempt can schedule the next
				// one.
				synchronized (tasks) {
					reconnecting = false;
				}
				if (enabled) {
					connect();
				}
			}
		}, "XmppReconnection").start();
	}
}
