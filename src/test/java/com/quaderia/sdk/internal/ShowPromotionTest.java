/*
 * Tests Pack.showPromotion: an invalid placement name posts PresentFailure without any request, a
 * null activity throws, an empty name loads the "_default" breakpoint and starts PromotionActivity
 * with it, and a missing or failing breakpoint is reported without starting any screen.
 */
package com.quaderia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaderia.sdk.PromotionPresentFailedReason;
import com.quaderia.sdk.internal.events.PresentFailure;
import com.quaderia.sdk.internal.events.RouteEntry;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.InterstitialPromotion;
import com.quaderia.sdk.promotion.PromotionActivity;

import org.junit.Test;

public class ShowPromotionTest extends SdkTestBase {

	/**
	 * A purchase used only to trigger the next upload, so its id marks the batch.
	 */
	private static final String PURCHASE = "{\"orderId\":\"GPA.7\",\"productId\":\"snow.pack\",\"purchaseTime\":\"1420070400000\"}";

	@Test
	public void invalidNameIsReportedAndNullActivityThrows() {
		startSession();
		// The space and "!" make the name invalid; the failure is posted before the call returns,
		// as it is read without waiting.
		Pack.showPromotion(activity, "snow man!");
		PresentFailure failure = posted(PresentFailure.class).get(0);
		assertEquals("snow man!", failure.placement);
		assertEquals(PromotionPresentFailedReason.INVALID_CHARACTERS, failure.reason);
		assertThrows(IllegalArgumentException.class, () -> Pack.showPromotion(null, "main"));
		assertTrue(server.requests("/promotions/snow man!").isEmpty());
	}

	@Test
	public void emptyNameLoadsDefaultBreakpointAndStartsPromotionActivity() {
		server.put("_default", breakpointJson(System.currentTimeMillis() + 60000));
		startSession();
		// An empty name is treated as "_default", the name the breakpoint extra carries.
		Pack.showPromotion(activity, "");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());
		// The breakpoint travels to PromotionActivity as a parcelable extra under this key.
		Breakpoint breakpoint = intent.getParcelableExtra("com.quaderia.sdk.extra.BREAKPOINT");
		assertEquals("_default", breakpoint.name);
		assertTrue(breakpoint.promotion instanceof InterstitialPromotion);
	}

	@Test
	public void noPromotionOrErrorStatusIsReportedAndShowsNoScreen() throws Exception {
		// Every load of "broken" returns 500 until the finally clears it.
		server.fail("/promotions/broken", 500);
		try {
			startSession();
			// "empty" has no breakpoint on the server, so the failure reason is NO_PROMOTION.
			Pack.showPromotion(activity, "empty");
			await(() -> posted(PresentFailure.class).size() == 1);
			assertEquals(PromotionPresentFailedReason.NO_PROMOTION, posted(PresentFailure.class).get(0).reason);
			Pack.showPromotion(activity, "broken");
			// The failed load is posted as a RouteEntry for that request.
			await(() -> posted(RouteEntry.class).size() == 1);
			// the error report goes out with the next batch
			Pack.trackPurchase(PURCHASE);
			await(() -> server.events().toString().contains("GPA.7"));
			// The network error event is in the upload, with its slashes escaped by the JSON
			// writer.
			assertTrue(server.events().toString().contains("promotions\\/load\\/network"));
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			server.clearFailure("/promotions/broken");
		}
	}
}
