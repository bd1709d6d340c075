/*
 * Checks the exact JSON that Payload, Session and Event write through toJson, including key order,
 * the "idid" key for the payload id and the omission of unset fields. Event times are milliseconds
 * since the epoch written as UTC dates, and org.json escapes each slash as "\/".
 */
package com.quaderia.sdk.internal.Alohomora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaderia.sdk.internal.Alohomora.Alohomora.Payload;
import com.quaderia.sdk.internal.Alohomora.Orchideous.Event;
import com.quaderia.sdk.internal.Alohomora.Orchideous.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJsonTest {

	@Test
	public void payloadWritesItsSessionsAndTheirEvents() throws Exception {
		// Time 1000 ms becomes "1970-01-01T00:00:01.000Z" and 61001 ms becomes
		// "1970-01-01T00:01:01.001Z" in the expected string.
		Event withParameters = new Event(1000L, "__/store/purchase/finished", Collections.singletonMap("productID", "snow.pack"));
		// Null parameters leave the "parameters" key out of this event's JSON.
		Event plain = new Event(61001L, "__/session/start", null);
		Session session = new Session();
		session.sessionId = "s-1";
		session.start = 1000L;
		session.end = 61001L;
		session.events = Arrays.asList(withParameters, plain);
		Payload payload = new Payload();
		payload.id = "ad-id";
		payload.appHandle = "snowman-dev";
		payload.buildNumber = "7";
		payload.platform = "android";
		payload.sessions = new ArrayList<Session>(Collections.singletonList(session));

		JSONObject json = payload.toJson();
		assertEquals("{\"idid\":\"ad-id\",\"appHandle\":\"snowman-dev\",\"buildNumber\":\"7\",\"platform\":\"android\",\"sessions\":["
				+ "{\"sessionId\":\"s-1\",\"start\":1000,\"end\":61001,\"events\":["
				+ "{\"time\":\"1970-01-01T00:00:01.000Z\",\"name\":\"__\\/store\\/purchase\\/finished\",\"parameters\":{\"productID\":\"snow.pack\"}},"
				+ "{\"time\":\"1970-01-01T00:01:01.001Z\",\"name\":\"__\\/session\\/start\"}]}]}", json.toString());

		// A payload with no fields set writes an empty object rather than null values.
		Payload empty = new Payload();
		assertEquals("{}", empty.toJson().toString());
		// Null events leave the key out instead of writing an empty array.
		session.events = null;
		assertFalse(session.toJson().has("events"));
	}
}
