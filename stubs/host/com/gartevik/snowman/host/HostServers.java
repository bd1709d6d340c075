// Stand-in for the outside servers the app talks to: every stand-in server starts here, on 127.0.0.1 and a free
// port, and points the app's settings (snowman.* system properties) at itself before the activity is built.
package com.gartevik.snowman.host;

public final class HostServers {
	private static boolean started;

	private HostServers() {
	}

	/** Called by GameDriver.start before SnowmanActivity is built; once per JVM. */
	public static synchronized void start() {
		if (started)
			return;
		started = true;
		// Stand-in servers (stats, promotion) are started here and set their System properties.
	}
}
