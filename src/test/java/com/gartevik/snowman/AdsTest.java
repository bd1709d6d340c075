/*
 * Drives the game under Robolectric through GameDriver, with HostServers answering the stats
 * config request and, in the promotion tests, serving a promotion grid. The tests check the
 * results in the screen dump, in the activity's views and in AdManager. Each test first calls
 * launch, which resets the servers, sets the config query string, drains old event requests and
 * waits for the new launch's request before it returns the AdManager. When a promotion should
 * load, serve must run before launch. The driver field is shared state: launch closes any earlier
 * driver, and close runs after every test.
 */
package com.gartevik.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gartevik.snowman.host.GameDriver;
import com.gartevik.snowman.host.HostServers;
import com.gartevik.snowman.host.StatsServer;
import com.gartevik.snowman.manager.AdManager;
import com.gartevik.snowman.screen.GameScreen;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.purplebrain.giftiz.sdk.d;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads (banner, interstitial, analytics, Giftiz) and the promotion SDK through SnowmanActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The quit dialog as the screen dump writes it, with the trailing newline, so a match covers
	 * the whole line.
	 */
	private static final String QUIT = "dialog: \"Do you want to Quit the game now?\" [Yes] [No]\n";
	/**
	 * What the promotion screen shows once the image bounds are stripped: the top bar, the
	 * featured product's title, rating and button, the page indicator and the one listed product.
	 */
	private static final String PROMOTION = "views: \"More games\" \"Star Game\" \"4.5\" [Install] page 1/1 \"Penguin\"";

	/**
	 * Replaced on each launch and null until the first one, which is why close checks it.
	 */
	private GameDriver driver;

	@After
	public void close() {
		if (driver != null)
			driver.close();
	}

	/** Starts the game with this config answer and brings it to the menu, where the banner has loaded. */
	private AdManager launch(String config) throws Exception {
		// Closes any previous driver, so a second launch in one test starts from a new activity.
		close();
		HostServers.start();
		// Set before the game starts, because the launch's config request is answered with it.
		HostServers.stats.config = config;
		// Drains event requests left by earlier launches, so the wait below sees only this
		// launch's request.
		while (HostServers.stats.next(StatsServer.EVENT, 0) != null)
			;
		driver = GameDriver.start();
		// Waits up to ten seconds for the config request; null here means the game never asked.
		assertNotNull(HostServers.stats.next(StatsServer.EVENT, 10000));
		// Three seconds of game time take the splash to the menu.
		driver.waitSeconds(3);
		return driver.activity.adManager;
	}

	/** The promotion server serves a grid for the default breakpoint; the SDK (maybe started by an earlier test) asks it. */
	private void serve() throws Exception {
		HostServers.start();
		// The app's splash image is registered as a PNG asset on the promotion server, and the
		// same icon is used for both products.
		String icon = "{'url':'" + HostServers.promotions.asset("icon.png", Files.readAllBytes(Paths.get("src/main/assets/splash.png")),
				"image/png") + "','width':480,'height':320,'format':'png'}";
		// %1$s reuses the single id argument for the url and the package name.
		String app = "{'id':'%s','type':'app','url':'http://example.test/%1$s','packageName':'com.example.%1$s'}";
		// Written with single quotes and turned into JSON by the replace at the end; the grid has
		// one featured product and one listed product.
		HostServers.promotions.put("_default", ("{'breakpointSettings':{'expiresAt':4102444800000},'promotion':{'type':'grid','presentation':{"
				+ "'topBar':{'text':'More games','color':'#ffffff','backgroundColor':'#202020'},'backgroundColor':'#000000',"
				+ "'featuredProduct':{'target':" + String.format(app, "star") + ",'productTitle':{'text':'Star Game','color':'#ffffff'},'icon':"
				+ icon + ",'rating':'4.5','actionButton':{'text':'Install','textColor':'#ffffff','backgroundColor':'#00aa00'}},'products':[{'target':"
				+ String.format(app, "p1") + ",'productTitle':{'text':'Penguin','color':'#ffffff'},'icon':" + icon + "}],'footerBar':{'text':'','link':'See all'}}}}").replace('\'', '"'));
		// Points the SDK's base URL at the promotion server before ApiConfig.init runs.
		System.setProperty("quaderia.sdk.apiBaseUrl", HostServers.promotions.url());
		ApiConfig.init(RuntimeEnvironment.getApplication());
		// Clears the requests made so far, so a test can check afterwards that no promotion was
		// asked for.
		HostServers.promotions.clearRequests();
	}

	/** Frames go on, in real time too (the SDK works on its own threads), until the condition holds. */
	private void await(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of wall-clock time rather than game time, because the SDK's threads run in
		// real time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// On timeout, the message carries the screen dump and the promotion requests seen.
			assertTrue("timed out:\n" + driver.screen() + HostServers.promotions.requests(), System.currentTimeMillis() < end);
			driver.frames(1);
			// The sleep gives the SDK's threads real time between frames.
			Thread.sleep(10);
		}
	}

	/**
	 * Finds the one AdView among the root layout's children; the assertion fails if there are two,
	 * and null comes back if there are none.
	 */
	private AdView banner() {
		AdView banner = null;
		for (int i = 0; i < driver.activity.rootLayout.getChildCount(); i++)
			if (driver.activity.rootLayout.getChildAt(i) instanceof AdView) {
				assertEquals(null, banner);
				banner = (AdView) driver.activity.rootLayout.getChildAt(i);
			}
		return banner;
	}

	// --- ads

	@Test
	public void bannerShowsOnTheMenuHidesInARunAndGoesOnQuit() throws Exception {
		// An empty config keeps the defaults, under which the banner shows with the unit id
		// snowman-banner.
		launch("");
		AdView banner = banner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(driver.screen().contains("views: \"AD BANNER snowman-banner\"\n"));

		driver.tap(240, 160); // play
		assertTrue(driver.game().screen instanceof GameScreen);
		// Starting a run hides the banner but leaves it in the layout.
		assertEquals(View.GONE, banner.getVisibility());

		driver.tap(435, 25); // the menu button
		// Back then Yes quits, which destroys the activity and removes the banner from the root
		// layout.
		driver.back();
		driver.click("Yes");
		assertTrue(driver.activity.isDestroyed());
		assertEquals(-1, driver.activity.rootLayout.indexOfChild(banner));

		// A new launch with hide_ad=1 starts with its banner hidden.
		launch("hide_ad=1");
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void newUnitIdsReloadTheBannerAndTheInterstitial() throws Exception {
		// Both unit ids come from the config; with directory_exit=1 and the default chance, Back
		// shows the interstitial instead of the quit dialog.
		launch("admobe_key=bk&i_admobe_key=ik&directory_exit=1");
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertTrue(driver.screen().contains("views: \"AD BANNER bk\"\n"));

		driver.back();
		assertTrue(driver.screen().contains("dialog: \"INTERSTITIAL AD ik\" [Close]\n"));
	}

	@Test
	public void directoryExitShowsTheInterstitialAtItsChanceInsteadOfTheQuitDialog() throws Exception {
		// A chance of 100 shows the interstitial on the first Back.
		launch("directory_exit=1&prime_ad_percentage=100");
		driver.back();
		assertTrue(driver.screen().contains("dialog: \"INTERSTITIAL AD snowman-interstitial\" [Close]\n"));
		driver.click("Close");

		// With a chance of 0, or with ads hidden, five Back presses show neither the interstitial
		// nor the quit dialog; the config is the failure message.
		for (String config : new String[] {"directory_exit=1&prime_ad_percentage=0", "directory_exit=1&hide_ad=1"}) {
			launch(config);
			for (int i = 0; i < 5; i++)
				driver.back();
			assertFalse(config, driver.screen().contains("dialog:"));
		}
	}

	@Test
	public void aRunStartReachesTheTrackerAsAScreenView() throws Exception {
		launch("");
		// Only the hits added after the menu is reached are searched.
		Tracker tracker = driver.activity.getTracker();
		int before = tracker.hits.size();
		driver.tap(240, 160);
		// A run start appears as a hit of type screenview with the screen name /TheGame.
		assertTrue(tracker.hits.subList(before, tracker.hits.size()).contains(Map.of("&t", "screenview", "&cd", "/TheGame")));
	}

	@Test
	public void resumeAndPauseReachGiftiz() throws Exception {
		launch("");
		assertSame(driver.activity, d.resumed);
		int resumes = d.resumes, pauses = d.pauses;
		driver.close();
		assertSame(driver.activity, d.paused);
		assertEquals(pauses + 1, d.pauses);
		assertEquals(resumes, d.resumes);
	}

	// --- the promotion SDK

	@Test
	public void directoryExitAndXplodeShowTheServedPromotionAndClosingReturnsToTheGame() throws Exception {
		serve();
		// A chance of 0 keeps the interstitial out, so Back goes straight to the promotion.
		launch("directory_exit=1&xplode=1&prime_ad_percentage=0");
		driver.back();
		await(() -> driver.foreground() instanceof PromotionActivity);
		String screen = driver.screen().replaceAll(" \\(.*?\\)", ""); // its texts, without the images' bounds
		assertTrue(screen, screen.contains(PROMOTION));

		// Back closes the promotion and returns to the menu with no dialog open.
		driver.back();
		await(() -> driver.foreground() == driver.activity);
		screen = driver.screen();
		assertTrue(screen, screen.contains("screen: com.gartevik.snowman.screen.MenuScreen\n") && !screen.contains("dialog:"));
	}

	@Test
	public void withoutDirectoryExitBackShowsTheQuitDialogWithThePromotionWhenXplodeIsOn() throws Exception {
		serve();
		// Without directory_exit but with xplode on, Back opens the promotion first, and closing
		// it leaves the quit dialog.
		launch("directory_exit=0&xplode=1");
		driver.back();
		await(() -> driver.foreground() instanceof PromotionActivity);
		driver.back();
		await(() -> driver.foreground() == driver.activity);
		assertTrue(driver.screen().contains(QUIT));
		driver.click("No");

		// serve clears the request log again, so the check below sees only this launch's requests.
		serve();
		launch("directory_exit=0&xplode=0");
		driver.back();
		// Frames run for one second of real time, so a promotion request would have had time to
		// arrive.
		long end = System.currentTimeMillis() + 1000;
		await(() -> System.currentTimeMillis() > end);
		assertTrue(driver.screen().contains(QUIT));
		// With xplode off, the default promotion was never requested.
		assertTrue(HostServers.promotions.requests("/promotions/_default").isEmpty());
	}

	@Test
	public void theXplodeFlagOneLaunchPersistsIsTheOneTheNextStartsFrom() throws Exception {
		// One launch stores xplode, and the next launch, given an empty config, starts from the
		// stored value.
		launch("xplode=1");
		assertTrue(launch("").xplodeOn);
		launch("xplode=0");
		assertFalse(launch("").xplodeOn);
	}
}
