/*
 * Tests that Pack.trackPurchase turns a purchase JSON into a "__/store/purchase/finished" event in
 * the current session and that the event reaches the server's /events route in an uploaded batch.
 * Other cases show nothing is queued when analytics is not initialized or the JSON lacks fields,
 * and that a batch whose upload failed goes out again ahead of the next one.
 */
package com.quaderia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartevik.snowman.host.PromotionServer;
import com.quaderia.sdk.internal.Alohomora.Analytics;
import com.quaderia.sdk.internal.events.RouteEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class AnalyticsTest extends SdkTestBase {

	/**
	 * The purchaseTime 1420070400000 ms is 2015-01-01T00:00:00.000Z, the date the first test
	 * expects.
	 */
	private static String purchase(String orderId) {
		return "{\"orderId\":\"" + orderId + "\",\"productId\":\"snow.pack\",\"purchaseTime\":\"1420070400000\"}";
	}

	/** The uploaded batch that mentions this text. */
	private static JSONObject batchWith(String text) throws Exception {
		// Waits until some uploaded body holds the text, then parses the first such body; the
		// throw is reached only if no body holds it after the wait.
		await(() -> server.events().toString().contains(text));
		for (String body : server.events()) {
			if (body.contains(text)) {
				return new JSONObject(body);
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void purchaseIsQueuedInTheSessionAndUploaded() throws Exception {
		startUploadedSession();
		Pack.trackPurchase(purchase("GPA.1"));
		JSONObject batch = batchWith("GPA.1");
		assertEquals(HANDLE, batch.getString("appHandle"));
		assertEquals("1", batch.getString("buildNumber"));
		assertEquals("android", batch.getString("platform"));
		assertTrue(batch.getString("idid").length() > 0);
		JSONObject session = batch.getJSONArray("sessions").getJSONObject(0);
		assertEquals(Pack.getSessionProvider().getSession().id, session.getString("sessionId"));
		JSONArray events = session.getJSONArray("events");
		// The purchase is appended after the session start event, so it is the last event of the
		// session.
		JSONObject event = events.getJSONObject(events.length() - 1);
		assertEquals("__/store/purchase/finished", event.getString("name"));
		JSONObject parameters = event.getJSONObject("parameters");
		assertEquals("GPA.1", parameters.getString("transactionID"));
		assertEquals("2015-01-01T00:00:00.000Z", parameters.getString("date"));
		assertEquals("snow.pack", parameters.getString("productID"));
	}

	@Test
	public void malformedPurchaseOrUninitializedAnalyticsQueuesNothing() throws Exception {
		// Clears Analytics' static instance by reflection and restores it in the finally, so later
		// tests see the instance they had.
		Field instance = Analytics.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object analytics = instance.get(null);
		instance.set(null, null);
		try {
			Pack.trackPurchase(purchase("GPA.early"));
		} finally {
			instance.set(null, analytics);
		}
		assertTrue(logged("Tried to access uninitialized analytics."));
		startSession();
		// Without productId and purchaseTime the purchase fails to parse and is only logged.
		Pack.trackPurchase("{\"orderId\":\"GPA.bad\"}");
		assertTrue(logged("Error parsing in-app purchase JSON."));
		Pack.trackPurchase(purchase("GPA.2"));
		// Waiting for GPA.2 shows uploads are going through, so the absence of the two earlier ids
		// means they were never queued.
		batchWith("GPA.2");
		String uploaded = server.events().toString();
		assertTrue(!uploaded.contains("GPA.early") && !uploaded.contains("GPA.bad"));
	}

	@Test
	public void failedUploadKeepsTheBatchForTheNextTry() throws Exception {
		startUploadedSession();
		// Every /events upload returns 500 until the failure is cleared in the finally.
		server.fail("/events", 500);
		try {
			Pack.trackPurchase(purchase("GPA.3"));
			// the failed upload is over once its request has failed
			await(() -> posted(RouteEntry.class).size() == 1);
			assertTrue(lastUploadTried().contains("GPA.3"));
		} finally {
			server.clearFailure("/events");
		}
		Pack.trackPurchase(purchase("GPA.4"));
		batchWith("GPA.4");
		String uploaded = server.events().toString();
		// GPA.3 must be in the uploads and before GPA.4, so the kept batch was sent first or with
		// the new one.
		assertTrue(uploaded.indexOf("GPA.3") >= 0 && uploaded.indexOf("GPA.3") < uploaded.indexOf("GPA.4"));
	}

	/**
	 * Body of the most recent /events request, or "" if none was made.
	 */
	private static String lastUploadTried() {
		List<PromotionServer.Request> requests = server.requests("/events");
		return requests.isEmpty() ? "" : requests.get(requests.size() - 1).body;
	}
}
