// Stand-in for Google Analytics (Play services), under the names the game calls: hands out one
// Tracker per configuration resource. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Map<Integer, Tracker> trackers = new HashMap<Integer, Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public synchronized Tracker newTracker(int configResId) {
		Tracker tracker = trackers.get(configResId);
		if (tracker == null) {
			tracker = new Tracker();
			trackers.put(configResId, tracker);
		}
		return tracker;
	}
}
