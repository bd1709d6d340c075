/*
 * Tests the breakpoint cache through BreakpointCache and Pack: a shown promotion caches its
 * breakpoint, and the stored flags "cache_breakpoints" and "cache_flush" decide what a session
 * start refreshes or empties. Entries are written straight to the cache before the session starts
 * to stand for data left behind by an earlier process.
 */
package com.quaderia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.quaderia.sdk.internal.promo.BreakpointCache;

import org.junit.Test;

public class BreakpointCacheTest extends SdkTestBase {

	/**
	 * An expiry one minute ahead, so the entry counts as current for the whole test.
	 */
	private long fresh() {
		return System.currentTimeMillis() + 60000;
	}

	@Test
	public void loadedBreakpointIsCachedAndFlushEmptiesTheCache() {
		// The server answers /promotions/main with a breakpoint that is not expired.
		server.put("main", breakpointJson(fresh()));
		startSession();
		Pack.showPromotion(activity, "main");
		await(() -> Pack.isBreakpointCached("main"));
		Pack.flushPromotions();
		await(() -> !Pack.isBreakpointCached("main"));
	}

	@Test
	public void expiredBreakpointIsDeletedAndReloadedAtNextSession() {
		// left by an earlier run: only expired breakpoints are refreshed, and one has expired
		SdkPreferences.get(app).edit().putBoolean("cache_breakpoints", false).commit();
		// An expiry of 1 ms after the epoch, long past, so this entry must be refreshed.
		BreakpointCache.save(app, "old", "{\"expiresAt\":1}", null);
		long expiresAt = fresh();
		server.put("old", breakpointJson(expiresAt));
		startSession();
		// The reloaded entry carries the server's new expiry, and only one request was made for
		// it.
		await(() -> BreakpointCache.loadSettings(app, "old") != null && BreakpointCache.loadSettings(app, "old").expiresAt == expiresAt);
		assertEquals(1, server.requests("/promotions/old").size());
	}

	@Test
	public void cacheFlushEmptiesTheCacheOnceAndTurnsOnFullRefresh() {
		SharedPreferences prefs = SdkPreferences.get(app);
		// cache_flush set asks the next session start to empty the cache.
		prefs.edit().putBoolean("cache_breakpoints", false).putBoolean("cache_flush", true).commit();
		BreakpointCache.save(app, "kept", "{\"expiresAt\":" + fresh() + "}", null);
		startSession();
		// Even the unexpired entry goes, and both flags are flipped so the flush happens only
		// once.
		await(() -> !Pack.isBreakpointCached("kept"));
		assertFalse(prefs.getBoolean("cache_flush", true));
		assertTrue(prefs.getBoolean("cache_breakpoints", false));
	}
}
