// Stand-in for a device with a person at it: the start launcher. Runs SnowmanActivity under Robolectric through
// GameDriver and executes one command a line from the file named by -Dscript (else standard input):
// tap X Y | back | wait S | click TEXT | screen | launch (the app closed, if still up, and started again: its
// preferences kept) | quit; it prints what the screen shows after each. Three more stand in for the world outside:
// referrer TEXT (the Play Store's install-referrer broadcast), crash TEXT (an uncaught exception on a thread of the
// app; Android's default handler, which ends the process, comes last) and config TEXT (the stats server's config
// answer from now on).
package com.gartevik.snowman.host;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			System.out.println("FATAL EXCEPTION: " + t.getName() + ": " + e + "; the process ends");
			System.exit(0);
		});
		Result r = new JUnitCore().run(Start.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "");
		BufferedReader in = script.isEmpty() ? new BufferedReader(new InputStreamReader(System.in))
				: Files.newBufferedReader(Paths.get(script));
		GameDriver d = GameDriver.start();
		System.out.print(d.screen());
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 2);
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			try {
				switch (w[0]) {
				case "tap":
					String[] xy = w[1].split("\\s+");
					d.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "back":
					d.back();
					break;
				case "wait": // paced to real time, as a person waits: the app's own threads (network, SDK) work meanwhile
					long begin = System.nanoTime(), n = Math.round(Double.parseDouble(w[1]) * 60);
					for (long f = 1; f <= n; f++) {
						d.frames(1);
						LockSupport.parkNanos(begin + f * 1_000_000_000L / 60 - System.nanoTime());
					}
					break;
				case "click":
					d.click(w[1]);
					break;
				case "referrer":
					d.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", w[1]));
					d.frames(1);
					break;
				case "crash":
					Thread t = new Thread(() -> {
						throw new RuntimeException(w.length > 1 ? w[1] : "crash");
					}, "crash");
					t.start();
					t.join();
					break;
				case "config":
					HostServers.stats.config = w.length > 1 ? w[1] : "";
					continue;
				case "launch":
					d.close();
					d = GameDriver.start();
					break;
				case "screen":
					break;
				case "quit":
					d.close();
					return;
				default:
					System.out.println("unknown command; use tap X Y, back, wait S, click TEXT, launch, referrer TEXT, crash TEXT, config TEXT, screen, quit");
					continue;
				}
			} catch (RuntimeException e) {
				System.out.println("failed: " + e);
			}
			System.out.print(d.screen());
		}
		d.close();
	}
}
