// Stand-in for a device with a person at it: the start launcher. Runs SnowmanActivity under Robolectric through
// GameDriver and executes one command a line from the file named by -Dscript (else standard input):
// tap X Y | back | wait S | click TEXT | screen | launch (the app closed, if still up, and started again: its
// preferences kept) | quit; it prints what the screen shows after each. Three more stand in for the world outside:
// referrer TEXT (the Play Store's install-referrer broadcast), crash TEXT (an uncaught exception on a thread of the
// app; Android's default handler, which ends the process, comes last) and config TEXT (the stats server's config
// answer from now on). The rest make the promotion SDK's public calls that the game itself doesn't make, on the running
// SnowmanActivity: promotion NAME FILE (the promotion server serves FILE for breakpoint NAME from now on, {assets} as
// with -Dpromotion) | show NAME | dock NAME | flush | purchase JSON | push SENDER | listen | unlisten. The SDK's log
// is printed as [sdk] lines.
package com.gartevik.snowman.host;

import android.content.Intent;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.XplodePush;
import com.quaderia.sdk.internal.Pack;

import java.io.BufferedReader;
import java.io.File;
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

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Prints the SDK's log lines, which it writes through Timber, as "[sdk] LEVEL message". */
	static final class SdkLog extends Timber.HollowTree {
		private static void log(String level, Throwable t, String message, Object... args) {
			System.out.println("[sdk] " + level + " " + (args.length > 0 ? String.format(message, args) : message)
					+ (t != null ? ": " + t : ""));
		}

		@Override public void v(String message, Object... args) { log("VERBOSE", null, message, args); }
		@Override public void v(Throwable t, String message, Object... args) { log("VERBOSE", t, message, args); }
		@Override public void d(String message, Object... args) { log("DEBUG", null, message, args); }
		@Override public void d(Throwable t, String message, Object... args) { log("DEBUG", t, message, args); }
		@Override public void i(String message, Object... args) { log("INFO", null, message, args); }
		@Override public void i(Throwable t, String message, Object... args) { log("INFO", t, message, args); }
		@Override public void w(String message, Object... args) { log("WARN", null, message, args); }
		@Override public void w(Throwable t, String message, Object... args) { log("WARN", t, message, args); }
		@Override public void e(String message, Object... args) { log("ERROR", null, message, args); }
		@Override public void e(Throwable t, String message, Object... args) { log("ERROR", t, message, args); }
	}

	private final XplodeListener listener = breakpoint -> System.out.println("[listener] closed " + breakpoint);

	public static void main(String[] args) {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			System.out.println("FATAL EXCEPTION: " + t.getName() + ": " + e + "; the process ends");
			System.exit(0);
		});
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "");
		BufferedReader in = script.isEmpty() ? new BufferedReader(new InputStreamReader(System.in))
				: Files.newBufferedReader(Paths.get(script));
		Timber.plant(new SdkLog());
		GameDriver driver = GameDriver.start();
		System.out.print(driver.screen());
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].isEmpty() || words[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			try {
				switch (words[0]) {
				case "tap":
					String[] xy = words[1].split("\\s+");
					driver.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "back":
					driver.back();
					break;
				case "wait": // paced to real time, as a person waits: the app's own threads (network, SDK) work meanwhile
					long begin = System.nanoTime(), n = Math.round(Double.parseDouble(words[1]) * 60);
					for (long f = 1; f <= n; f++) {
						driver.frames(1);
						LockSupport.parkNanos(begin + f * 1_000_000_000L / 60 - System.nanoTime());
					}
					break;
				case "click":
					driver.click(words[1]);
					break;
				case "referrer":
					driver.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", words[1]));
					driver.frames(1);
					break;
				case "crash":
					Thread t = new Thread(() -> {
						throw new RuntimeException(words.length > 1 ? words[1] : "crash");
					}, "crash");
					t.start();
					t.join();
					break;
				case "config":
					HostServers.stats.config = words.length > 1 ? words[1] : "";
					continue;
				case "promotion":
					String[] nameAndFile = words[1].split("\\s+", 2);
					HostServers.promotion(nameAndFile[0], new File(nameAndFile[1]));
					continue;
				case "show":
					Pack.showPromotion(driver.activity, words[1]);
					driver.frames(1);
					break;
				case "dock":
					Pack.showPromotionDock(driver.activity, words[1], true, 300);
					driver.frames(1);
					break;
				case "flush":
					Pack.flushPromotions();
					driver.frames(1);
					break;
				case "purchase":
					Pack.trackPurchase(words[1]);
					driver.frames(1);
					break;
				case "push":
					XplodePush.register(driver.activity, words[1], android.R.drawable.sym_def_app_icon);
					driver.frames(1);
					break;
				case "listen":
					Pack.addListener(listener);
					continue;
				case "unlisten":
					Pack.removeListener(listener);
					continue;
				case "launch":
					driver.close();
					driver = GameDriver.start();
					break;
				case "screen":
					break;
				case "quit":
					driver.close();
					return;
				default:
					System.out.println("unknown command; use tap X Y, back, wait S, click TEXT, launch, referrer TEXT, crash TEXT,"
							+ " config TEXT, promotion NAME FILE, show NAME, dock NAME, flush, purchase JSON, push SENDER, listen,"
							+ " unlisten, screen, quit");
					continue;
				}
			} catch (RuntimeException e) {
				System.out.println("failed: " + e);
			}
			System.out.print(driver.screen());
		}
		driver.close();
	}
}
