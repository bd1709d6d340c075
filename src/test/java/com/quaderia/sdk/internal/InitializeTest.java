/*
 * Tests Pack.initialize: an empty handle or null secret throws, a configuration error such as a
 * missing permission or a missing PromotionActivity posts one PushConfig and clears the instance,
 * and a later correct initialize starts a session whose cache refresh runs once. The last case
 * drops the instance and checks that getInstance rebuilds it from saved credentials.
 */
package com.quaderia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.quaderia.sdk.SDKNotInitializedException;
import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.promo.BreakpointCache;
import com.quaderia.sdk.internal.events.PushConfig;
import com.quaderia.sdk.promotion.PromotionActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Set;

public class InitializeTest extends SdkTestBase {

	@Test
	public void emptyHandleOrSecretThrows() {
		assertThrows(SDKNotInitializedException.class, () -> Pack.initialize(activity, "", SECRET));
		assertThrows(SDKNotInitializedException.class, () -> Pack.initialize(activity, HANDLE, null));
	}

	@Test
	public void configurationErrorReportsSessionUnavailableAndLaterInitializeStartsAgain() throws Exception {
		// Without INTERNET, initialize still returns an instance, but the SDK then clears it and
		// posts a PushConfig.
		shadowOf(app).denyPermissions("android.permission.INTERNET");
		assertNotNull(Pack.initialize(activity, HANDLE, SECRET, null, true));
		await(() -> Pack.instance == null);
		assertEquals(1, posted(PushConfig.class).size());
		assertFalse(Pack.isSdkReady());

		shadowOf(app).grantPermissions("android.permission.INTERNET");
		// With PromotionActivity removed from the manifest, initialize fails a second way; the
		// activity info is kept to be restored below.
		ActivityInfo promotionActivity = shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, PromotionActivity.class));
		assertNotNull(Pack.initialize(activity, HANDLE, SECRET, null, true));
		await(() -> Pack.instance == null);
		assertEquals(2, posted(PushConfig.class).size());

		shadowOf(app.getPackageManager()).addOrUpdateActivity(promotionActivity);
		long expiresAt = System.currentTimeMillis() + 60000;
		// A stale cache entry whose refresh is counted after the good start.
		BreakpointCache.save(app, "kept", "{\"expiresAt\":1}", null);
		server.put("kept", breakpointJson(expiresAt));
		startSession();
		await(() -> logged("android.permission.INTERNET permission") && logged("promotion activity defined"));
		// the instances that failed handle no session event of the new one: its cache is refreshed once
		await(() -> BreakpointCache.loadSettings(app, "kept") != null && BreakpointCache.loadSettings(app, "kept").expiresAt == expiresAt);
		// Gives any extra reload time to reach the server before the requests are counted.
		Thread.sleep(300);
		assertEquals(1, server.requests("/promotions/kept").size());
		// Repeated initializes must not chain the crash handler to itself.
		assertNotSame(Pack.crashHandler, Pack.crashHandler.previousHandler);
	}

	@Test
	public void sessionStartReleasesNetworkQueueAndInstanceIsRebuiltFromSavedCredentials() throws Exception {
		// Removes -1 from the queue's completed ids while holding the queue field as the lock; the
		// uploaded session below shows requests still get through afterwards.
		RequestQueue queue = RequestQueue.getInstance();
		Field completed = RequestQueue.class.getDeclaredField("completedIds");
		completed.setAccessible(true);
		Field lock = RequestQueue.class.getDeclaredField("queue");
		lock.setAccessible(true);
		synchronized (lock.get(queue)) {
			((Set<?>) completed.get(queue)).remove(-1L);
		}
		startUploadedSession();
		// A second initialize while a session is live returns null.
		assertNull(Pack.initialize(activity, HANDLE, SECRET, null, true));

		dropInstance();
		// getInstance with an activity builds a new instance from the saved handle and secret, and
		// the plain getInstance then returns that same one.
		Pack rebuilt = Pack.getInstance(activity);
		assertNotNull(rebuilt);
		await(() -> Pack.isSdkReady());
		assertSame(rebuilt, Pack.getInstance());
	}
}
