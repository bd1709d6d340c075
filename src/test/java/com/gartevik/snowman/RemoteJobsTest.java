/*
 * Checks the app's remote jobs through the activity: the config request and how its answer sets
 * AdManager and the update prompts, the install referrer, crash reports, and runnables posted
 * across threads. launch resets HostServers, sets the config answer, drains queued event, referrer
 * and report requests, starts the game and keeps the launch's event parameters. Tests then read
 * the screen dump, AdManager's fields and the intents the activity started. The last tests feed
 * config strings with a missing value, a non-numeric value or flags other than 1 to pin down how
 * parsing treats them.
 */
package com.gartevik.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.gartevik.snowman.host.GameDriver;
import com.gartevik.snowman.host.HostServers;
import com.gartevik.snowman.host.StatsServer;
import com.gartevik.snowman.manager.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The remote jobs (config, update prompts, referrer, crash reports) through SnowmanActivity against the stand-in stats server, then the config parser's branches. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
	/**
	 * The forced-update prompt with its single OK button, matched as the whole line.
	 */
	private static final String UPDATE = "dialog: \"New Update of SnowMan is availlible, please download it to proceed\" [OK]\n";
	/**
	 * Only the prompt's text, without its Yes and No buttons.
	 */
	private static final String UPGRADE = "dialog: \"There is a new update availible for SnowMan! Do you want to upgrade?\"";
	/**
	 * The store link that both update prompts open.
	 */
	private static final String MARKET = "market://details?id=com.gartevik.snowman";

	private GameDriver driver;
	/**
	 * Set by launch to the current HostServers.stats.
	 */
	private StatsServer stats;
	/** The parameters of the launch's config request. */
	private Map<String, String> event;

	@After
	public void close() {
		if (driver != null)
			driver.close();
	}

	/** Starts the game with the stats server answering config, once the config request is answered. */
	private AdManager launch(String config) throws Exception {
		close();
		HostServers.start();
		stats = HostServers.stats;
		stats.config = config;
		// Drains all three request queues, so later next calls see only this launch's requests.
		for (String path : new String[] {StatsServer.EVENT, StatsServer.REFERRER, StatsServer.REPORT})
			while (stats.next(path, 0) != null)
				;
		driver = GameDriver.start();
		// Waits up to ten seconds for the config request and keeps its parameters.
		event = stats.next(StatsServer.EVENT, 10000);
		assertNotNull(event);
		// Two more frames run before the test reads the screen and AdManager.
		driver.frames(2);
		return driver.activity.adManager;
	}

	/**
	 * Adds one entry for each started ACTION_VIEW intent aimed at the store page, so a list of one
	 * means the store was opened exactly once.
	 */
	private List<String> markets() {
		List<String> found = new ArrayList<>();
		for (Intent i : driver.started)
			if (Intent.ACTION_VIEW.equals(i.getAction()) && MARKET.equals(i.getDataString()))
				found.add(MARKET);
		return found;
	}

	@Test
	public void launchSendsTheDeviceAndTheAnswerSetsTheAds() throws Exception {
		// The model has spaces and an ampersand, so the check shows it arrives intact with the
		// Android prefix.
		ShadowBuild.setModel("Nexus 5 & Co");
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"dev42");
		// Line breaks after hide_ad_buddiz and at the end still leave every later key applied, as
		// the assertions below show.
		AdManager ads = launch("ad_type=adbuddiz&hide_ad=1&hide_ad_buddiz=1\r\n&directory_exit=1&admobe_key=bk"
				+ "&i_admobe_key=ik&prime_ad_percentage=40&xplode=1\n");

		assertEquals("11", event.get("app_id"));
		assertEquals("dev42", event.get("udid"));
		assertEquals("Android Nexus 5 & Co", event.get("model"));
		assertEquals("1", event.get("version"));
		// Only the presence of rnd is checked.
		assertTrue(event.containsKey("rnd"));

		assertEquals("adbuddiz", ads.adProvider);
		// hide_ad=1 disables the banner, which stays in the layout but is GONE.
		assertTrue(ads.adsDisabled && ads.adbuddizHidden && ads.directoryExit && ads.xplodeOn);
		assertEquals(40, ads.interstitialChance);
		// xplode is also stored under isXplodeOn in the SNOWMAN preferences.
		assertTrue(Gdx.app.getPreferences("SNOWMAN").getBoolean("isXplodeOn"));
		AdView banner = null;
		for (int i = 0; i < driver.activity.rootLayout.getChildCount(); i++)
			if (driver.activity.rootLayout.getChildAt(i) instanceof AdView)
				banner = (AdView) driver.activity.rootLayout.getChildAt(i);
		assertEquals("bk", banner.getAdUnitId());
		assertEquals(View.GONE, banner.getVisibility());
		// The interstitial is private, so it is read through reflection.
		assertEquals("ik", ((InterstitialAd) ReflectionHelpers.getField(ads, "interstitial")).getAdUnitId());
		// No update prompt appears, because the answer has no version.
		assertFalse(driver.screen().contains("dialog:"));
	}

	@Test
	public void forcedUpdateIgnoresBackAndOkOpensTheMarket() throws Exception {
		// A version of 2 is higher than the version 1 the app sends, and force_update=1 makes the
		// prompt the forced one.
		launch("version=2&force_update=1");
		assertTrue(driver.screen().contains(UPDATE));

		// Back leaves the forced prompt up and opens nothing.
		driver.back();
		assertTrue(driver.screen().contains(UPDATE));
		assertTrue(markets().isEmpty());

		driver.click("OK");
		assertFalse(driver.screen().contains("dialog:"));
		// OK closes the prompt and opens the store once.
		assertEquals(List.of(MARKET), markets());
	}

	@Test
	public void upgradeOffersYesForTheMarketAndNoToClose() throws Exception {
		launch("version=2&force_update=0");
		assertTrue(driver.screen().contains(UPGRADE));
		driver.click("No");
		assertFalse(driver.screen().contains("dialog:"));
		assertTrue(markets().isEmpty());

		// A fresh launch gives a new prompt for the Yes path.
		launch("version=2&force_update=0");
		assertTrue(driver.screen().contains(UPGRADE));
		driver.click("Yes");
		assertFalse(driver.screen().contains("dialog:"));
		assertEquals(List.of(MARKET), markets());
	}

	@Test
	public void tasksPostedFromAnotherThreadWhileTheRenderThreadDrainsAllRunOnce() throws Exception {
		launch("");
		// A one-element array lets the lambda change the count, and only the render thread
		// increments it.
		int[] runs = { 0 };
		Thread poster = new Thread(() -> {
			for (int i = 0; i < 100000; i++)
				driver.game().postRunnable(() -> runs[0]++);
		});
		poster.start();
		// Renders for as long as the poster runs, so posting and draining overlap.
		while (poster.isAlive())
			driver.game().render();
		// One last render drains whatever was posted after the loop's last pass; a total of
		// exactly 100000 means nothing was lost or run twice.
		driver.game().render();
		assertEquals(100000, runs[0]);
	}

	@Test
	public void installReferrerIsSentUrlEncoded() throws Exception {
		launch("");
		// The referrer has an ampersand and a space, so receiving the same value back means it was
		// encoded as one parameter.
		driver.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=snow&utm_medium=a b"));
		driver.frames(1);

		Map<String, String> sent = stats.next(StatsServer.REFERRER, 10000);
		assertEquals("utm_source=snow&utm_medium=a b", sent.get("ref"));
		assertEquals("11", sent.get("app_id"));
	}

	@Test
	public void uncaughtExceptionIsSavedPostedThenHandedOn() throws Exception {
		// The default handler is saved and restored in finally, so later tests see the process's
		// handler unchanged.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<>();
		// Installed before launch, so the game's handler, set during launch, has this one to hand
		// exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		try {
			launch("");
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("snow melted");
			});
			crashing.start();
			// join lets the handler finish before the report is read.
			crashing.join();

			Map<String, String> report = stats.next(StatsServer.REPORT, 10000);
			assertTrue(report.get("filename"),
					report.get("filename").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+\\.stacktrace"));
			assertTrue(report.get("stacktrace").startsWith("java.lang.IllegalStateException: snow melted\n"));
			assertEquals(Build.MODEL, report.get("model"));
			assertEquals("1", report.get("version"));
			// The report is also saved under the directory named by the snowman.crashlog property,
			// with the same name and content as the one sent.
			File saved = new File(System.getProperty("snowman.crashlog"), report.get("filename"));
			assertEquals(report.get("stacktrace"), Files.readString(saved.toPath()));
			assertEquals(1, handedOn.size());
			assertEquals("snow melted", handedOn.get(0).getMessage());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void equalOrMissingVersionPromptsNothing() throws Exception {
		// A version equal to the app's prompts nothing even when forced, and so does a missing
		// version.
		launch("version=1&force_update=1");
		assertFalse(driver.screen().contains("dialog:"));

		launch("force_update=1");
		assertFalse(driver.screen().contains("dialog:"));
	}

	@Test
	public void pairWithoutValueOrNonNumericValueAbandonsTheRest() throws Exception {
		// hide_ad without a value stops parsing: ad_type before it applies, while hide_ad_buddiz
		// and the forced update after it do not.
		AdManager ads = launch("ad_type=adbuddiz&hide_ad&hide_ad_buddiz=1&version=2&force_update=1");
		assertEquals("adbuddiz", ads.adProvider);
		assertFalse(ads.adbuddizHidden);
		assertFalse(driver.screen().contains("dialog:"));

		// A non-numeric percentage stops parsing at once, so the later ad_type is lost and both
		// keep their defaults, admob and 100.
		ads = launch("prime_ad_percentage=lots&ad_type=adbuddiz");
		assertEquals("admob", ads.adProvider);
		assertEquals(100, ads.interstitialChance);
	}

	@Test
	public void flagsAreTrueOnlyForExactlyOne() throws Exception {
		// Only the value 1 sets a flag: 2, 0 and -1 all read as false, and force_update=2 turns
		// the prompt into the ordinary upgrade.
		AdManager ads = launch("hide_ad=2&hide_ad_buddiz=1&directory_exit=0&xplode=-1&version=2&force_update=2");
		assertFalse(ads.adsDisabled);
		assertTrue(ads.adbuddizHidden);
		assertFalse(ads.directoryExit);
		assertFalse(ads.xplodeOn);
		// The default of true in the lookup shows that false was stored, not merely absent.
		assertFalse(Gdx.app.getPreferences("SNOWMAN").getBoolean("isXplodeOn", true));
		assertTrue(driver.screen().contains(UPGRADE));
	}
}
