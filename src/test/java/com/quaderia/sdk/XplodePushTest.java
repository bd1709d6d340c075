/*
 * Tests push registration through XplodePush.register against the test server, checking the SDK's
 * stored flags "GCM.registered" and "GCM.ID" and the tokens and requests the server recorded. The
 * cases cover a repeat registration, an icon id that is not a drawable, and a denied receive
 * permission.
 */
package com.quaderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.quaderia.sdk.internal.SdkPreferences;
import com.quaderia.sdk.internal.SdkTestBase;

import org.junit.Test;

public class XplodePushTest extends SdkTestBase {

	/**
	 * A drawable that exists on every device, used as the valid notification icon.
	 */
	private static final int ICON = android.R.drawable.sym_def_app_icon;

	/**
	 * The SDK's own preference file, where the registration flag and id are kept.
	 */
	private SharedPreferences prefs() {
		return SdkPreferences.get(app);
	}

	@Test
	public void tokenIsRegisteredOnceForTheSameKey() {
		startSession();
		XplodePush.register(activity, "sender-1", ICON);
		await(() -> prefs().getBoolean("GCM.registered", false));
		assertEquals(1, server.pushTokens().size());
		// The stored id must be the very token the server received.
		assertEquals(prefs().getString("GCM.ID", null), server.pushTokens().get(0));

		// Registering again with the same sender is logged and skipped, so the server still has
		// one request.
		XplodePush.register(activity, "sender-1", ICON);
		await(() -> logged("GCM ID already registered."));
		assertEquals(1, server.requests("/register_push").size());
	}

	@Test
	public void invalidIconFallsBackToTheAppIconAndRegisters() {
		startSession();
		// A string resource id in place of a drawable, so registration must fall back to the app
		// icon and still go through.
		XplodePush.register(activity, "sender-1", android.R.string.ok);
		await(() -> prefs().getBoolean("GCM.registered", false));
		assertEquals(1, server.pushTokens().size());
	}

	@Test
	public void missingPermissionStopsBeforeAnyRequest() {
		startSession();
		// Denied after the session has started, so only register is affected by it.
		shadowOf(app).denyPermissions("com.google.android.c2dm.permission.RECEIVE");
		XplodePush.register(activity, "sender-1", ICON);
		await(() -> logged("Missing com.google.android.c2dm.permission.RECEIVE"));
		assertFalse(prefs().contains("GCM.ID"));
		assertTrue(server.requests("/register_push").isEmpty());
	}
}
