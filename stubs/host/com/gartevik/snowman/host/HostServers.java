// Stand-in for the outside servers the app talks to: every stand-in server starts here, on 127.0.0.1 and a free
// port, and points the app's settings (snowman.* system properties) at itself before the activity is built.
package com.gartevik.snowman.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public final class HostServers {
	private static boolean started;
	/** The stats and crash-report server; its config body comes from -DstatsConfig (empty if none). */
	public static StatsServer stats;

	private HostServers() {
	}

	/** Called by GameDriver.start before SnowmanActivity is built; once per JVM. */
	public static synchronized void start() {
		if (started)
			return;
		started = true;
		// Stand-in servers (stats, promotion) are started here and set their System properties.
		try {
			stats = new StatsServer(System.getProperty("statsConfig", ""));
			System.setProperty("snowman.stats", stats.url());
			System.setProperty("snowman.reports", stats.url());
			System.setProperty("snowman.crashlog", Files.createTempDirectory("gamelog").toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.out.println("[stats server] " + stats.url() + ", crash folder " + System.getProperty("snowman.crashlog"));
	}
}
