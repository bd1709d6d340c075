// Stand-in for Google Analytics' Tracker under the obfuscated names the game calls:
// c(boolean) turns exception reporting on, a(String) sets the screen name, a(Map) sends a hit.
// Each hit sent is recorded in hits, with the screen name set at the time ("&cd"), and printed, so a run shows it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public boolean exceptionReporting;
	public String screenName;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public void c(boolean enabled) {
		exceptionReporting = enabled;
	}

	public void a(String name) {
		screenName = name;
	}

	public synchronized void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		if (screenName != null) {
			sent.put("&cd", screenName);
		}
		hits.add(sent);
		System.out.println("[analytics] " + sent);
	}
}
