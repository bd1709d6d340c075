// Stand-in for the outside servers the app talks to: every stand-in server starts here, on 127.0.0.1 and a free
// port, and points the app's settings (snowman.* system properties) at itself before the activity is built.
package com.gartevik.snowman.host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class HostServers {
	private static boolean started;
	/** The stats and crash-report server; its config body comes from -DstatsConfig (empty if none). */
	public static StatsServer stats;
	/**
	 * The promotion server; -Dpromotion=FILE serves that JSON for the default breakpoint, with
	 * {assets} standing for the server's /assets/ address and the file's folder served there.
	 */
	public static PromotionServer promotions;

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
			String promotion = System.getProperty("promotion", "");
			promotions = new PromotionServer();
			System.setProperty("quaderia.sdk.apiBaseUrl", promotions.url());
			if (!promotion.isEmpty())
				promotion("_default", new File(promotion));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.out.println("[stats server] " + stats.url() + ", crash folder " + System.getProperty("snowman.crashlog"));
		System.out.println("[promotion server] " + promotions.url());
	}

	/** The promotion server serves this JSON file for the breakpoint from now on, {assets} standing for its /assets/
	 * address, which serves the file's folder. */
	public static void promotion(String breakpoint, File file) {
		file = file.getAbsoluteFile();
		promotions.assetFolder(file.getParentFile());
		try {
			promotions.put(breakpoint, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
					.replace("{assets}", promotions.assetUrl("")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
