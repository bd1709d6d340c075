package com.quaderia.sdk.internal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.gartevik.snowman.host.PromotionServer;
import com.quaderia.sdk.internal.events.PresentFailure;
import com.quaderia.sdk.internal.events.PushConfig;
import com.quaderia.sdk.internal.events.RouteEntry;
import com.quaderia.sdk.internal.utils.FormatUtils;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives the SDK as an app would: a plain activity, the manifest's permissions granted as at install, and the API
 * base URL pointed at one stand-in promotion server per test JVM. The SDK keeps process-wide state, so each test
 * starts without an SDK instance.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	public static final String HANDLE = "snowman-dev";
	public static final String SECRET = "dev-secret";

	protected static PromotionServer server;

	protected Application app;
	protected Activity activity;
	/** The SDK's failure and session-unavailable events posted during the test. */
	private final List<Object> posted = new CopyOnWriteArrayList<Object>();
	private final Object recorder = new Object() {
		@Subscribe
		public void on(PresentFailure e) {
			posted.add(e);
		}

		@Subscribe
		public void on(PushConfig e) {
			posted.add(e);
		}

		@Subscribe
		public void on(RouteEntry e) {
			posted.add(e);
		}
	};

	@Before
	public void setUpSdk() throws Exception {
		if (server == null) {
			server = new PromotionServer();
		}
		System.setProperty("quaderia.sdk.apiBaseUrl", server.url());
		server.clearRequests();
		app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		dropInstance();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		EventBus.getInstance().register(recorder);
	}

	@After
	public void tearDownSdk() {
		EventBus.getInstance().unregister(recorder);
	}

	/** Forgets the SDK instance, as a new process would. */
	protected static void dropInstance() {
		synchronized (Pack.lock) {
			if (Pack.instance != null) {
				EventBus.getInstance().unregister(Pack.instance);
				Pack.instance = null;
			}
		}
	}

	protected static boolean logged(String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuaderiaSDK")) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	/** A breakpoint as the server sends it: settings expiring at expiresAt and an interstitial promotion. */
	public static String breakpointJson(long expiresAt) {
		String image = "{\"url\":\"" + server.assetUrl("p.png") + "\",\"width\":10,\"height\":10,\"format\":\"png\"}";
		return "{\"breakpointSettings\":{\"expiresAt\":" + expiresAt + "},\"promotion\":{\"type\":\"interstitial\","
				+ "\"presentation\":{\"countdown\":3000,\"portraitImages\":[" + image + "],\"landscapeImages\":[" + image + "],"
				+ "\"target\":{\"id\":\"app-1\",\"type\":\"url\",\"url\":\"http://127.0.0.1/app-1\"}}}}";
	}

	/** Initializes the SDK on the activity and waits for its session to start. */
	protected void startSession() {
		Pack.initialize(activity, HANDLE, SECRET);
		await(() -> Pack.isSdkReady());
	}

	/**
	 * Starts a session and waits until the server has its start event; a batch of an earlier test may still arrive
	 * after the server was cleared, so only events since now count.
	 */
	protected void startUploadedSession() {
		String since = FormatUtils.isoDate(System.currentTimeMillis());
		startSession();
		await(() -> {
			for (String body : server.events()) {
				JSONArray sessions = new JSONObject(body).getJSONArray("sessions");
				for (int i = 0; i < sessions.length(); i++) {
					JSONArray events = sessions.getJSONObject(i).getJSONArray("events");
					for (int j = 0; j < events.length(); j++) {
						JSONObject event = events.getJSONObject(j);
						if (event.getString("name").equals("__/session/start") && event.getString("time").compareTo(since) >= 0) {
							return true;
						}
					}
				}
			}
			return false;
		});
	}

	/** The events of this type posted during the test. */
	protected <T> List<T> posted(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object event : posted) {
			if (type.isInstance(event)) {
				found.add(type.cast(event));
			}
		}
		return found;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void await(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("condition not met within 10 s");
				}
				Thread.sleep(5);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
