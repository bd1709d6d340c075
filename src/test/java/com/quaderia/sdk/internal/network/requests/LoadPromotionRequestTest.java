/*
 * Tests LoadPromotionRequest's cache key and equality. The key is "loadpromotion_" plus the
 * placement, plus the index only while kind is 0 as constructed; equality and hash ignore the
 * activity but differ on index, kind, placement and URL.
 */
package com.quaderia.sdk.internal.network.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.quaderia.sdk.internal.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadPromotionRequestTest extends SdkTestBase {

	private static final String URL = "http://127.0.0.1:1/promotions/home";

	@Test
	public void cacheKeyCarriesTheIndexOnlyForPageLoads() {
		// Kind 0 with placement "home" and index 3 gives "loadpromotion_home3"; with kind 1 the
		// index is dropped.
		LoadPromotionRequest request = new LoadPromotionRequest(URL, 3, activity, "home");
		assertEquals("loadpromotion_home3", request.cacheKey());
		request.kind = 1;
		assertEquals("loadpromotion_home", request.cacheKey());
		// A null placement is written as "null", followed by index 0.
		assertEquals("loadpromotion_null0", new LoadPromotionRequest(URL, 0, activity, null).cacheKey());
	}

	@Test
	public void equalityIgnoresTheActivityButNotIndexKindPlacementOrUrl() {
		// A second activity, to show it takes no part in equality or hash.
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		LoadPromotionRequest request = new LoadPromotionRequest(URL, 3, activity, "home");
		LoadPromotionRequest same = new LoadPromotionRequest(URL, 3, other, "home");
		assertEquals(request, same);
		assertEquals(request.hashCode(), same.hashCode());
		assertNotEquals(request, new LoadPromotionRequest(URL, 4, activity, "home"));
		assertNotEquals(request, new LoadPromotionRequest(URL, 3, activity, "menu"));
		assertNotEquals(request, new LoadPromotionRequest(URL + "?page=1", 3, activity, "home"));
		assertNotEquals(request, new LoadPromotionRequest(URL, 3, activity, null));
		// Only kind differs now, and that alone makes the requests unequal.
		same.kind = 1;
		assertNotEquals(request, same);
	}
}
