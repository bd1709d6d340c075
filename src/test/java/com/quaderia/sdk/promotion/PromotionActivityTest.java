/*
 * Drives each promotion screen through the SDK's public entry points and checks what it shows,
 * opens and reports. setUp points the SDK's API base URL at one PromotionServer shared by every
 * test and registers a listener that collects closed breakpoint names. A test stores breakpoint
 * JSON on the server, asks Pack to show it, and builds PromotionActivity from the intent the host
 * started. It then clicks, waits on the paused main looper's clock and closes the screen. The
 * checks run in order: show, then close, then closed, then assertTracked. closed needs the screen
 * already finishing, and assertTracked flushes the events the earlier steps queued.
 */
package com.quaderia.sdk.promotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartevik.snowman.host.PromotionServer;
import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.ui.dock.DockState;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.internal.views.CirclePageIndicator;
import com.quaderia.sdk.internal.views.XplodeViewPager;
import com.quaderia.sdk.internal.views.grid.AppGridLayout;
import com.quaderia.sdk.internal.views.recommended_apps.RecommendedAppView;
import com.quaderia.sdk.internal.views.recommended_apps.RecommendedAppsViewPager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Each promotion kind and the dock, shown as the app shows them, against the stand-in promotion server. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

	/**
	 * Kept in JSON quotes so assertTracked matches the whole string value in the uploaded events.
	 */
	static final String IMPRESSION = "\"__/promotions/impression\"";
	/**
	 * Static, so its red.png asset is registered once for all tests; each setUp only clears its
	 * recorded requests.
	 */
	static PromotionServer server;
	/**
	 * The property's value before setUp, or null when it was unset; tearDown restores it only when
	 * non-null.
	 */
	String previousUrl;
	Activity host;
	final List<String> closed = new ArrayList<String>();
	/**
	 * One method reference held in a field, so tearDown removes the same object setUp added; each
	 * name it receives is appended to closed.
	 */
	final XplodeListener listener = closed::add;

	@Before
	public void setUp() throws Exception {
		// The first setUp creates the server, and later tests reuse it.
		if (server == null) {
			server = new PromotionServer();
			server.asset("red.png", png(0xffcc2222), "image/png");
		}
		// Limits server.requests(), and so await's timeout message, to this test's traffic.
		server.clearRequests();
		// setProperty returns the old value, which tearDown needs; the server URL is in place
		// before Pack and ApiConfig are initialized below.
		previousUrl = System.setProperty("quaderia.sdk.apiBaseUrl", server.url());
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric's application holds no granted permissions until told, and the SDK talks to
		// the server over the network.
		shadowOf(host.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
		Pack.initialize(host, "snowman-dev", "dev-secret");
		ApiConfig.init(host); // an SDK started by an earlier test in this JVM may point elsewhere
		Pack.addListener(listener);
	}

	@After
	public void tearDown() {
		// Pack outlives this test instance, so without this, later tests' closes would still be
		// added to this instance's list.
		Pack.removeListener(listener);
		// With no earlier value the property keeps the server URL; otherwise the old URL is
		// restored and ApiConfig re-reads it.
		if (previousUrl != null) {
			System.setProperty("quaderia.sdk.apiBaseUrl", previousUrl);
			ApiConfig.init(host);
		}
	}

	/**
	 * A 16x16 PNG of one ARGB colour, matching the width and height that img() declares.
	 */
	static byte[] png(int argb) throws Exception {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				image.setRGB(x, y, argb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static String img() {
		// Written with single quotes; breakpoint() turns them into double quotes.
		return "{'url':'" + server.assetUrl("red.png") + "','width':16,'height':16,'format':'png'}";
	}

	static String target(String id) {
		return "{'id':'" + id + "','type':'app','url':'http://example.test/" + id + "','packageName':'com.example." + id + "'}";
	}

	static String breakpoint(String type, String presentation) {
		// expiresAt is one hour after now. Every single quote becomes a double quote, so no text
		// inside may contain an apostrophe.
		return ("{'breakpointSettings':{'expiresAt':" + (System.currentTimeMillis() + 3600000L) + "},'promotion':{'type':'" + type
				+ "','presentation':" + presentation + "}}").replace('\'', '"');
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 s of wall-clock time. Each round moves the main looper 10 ms and
		// sleeps 10 ms for real, so both looper tasks and the SDK's other threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out; requests: " + server.requests() + server.events(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	static void idle(long ms) {
		// Runs the tasks posted to the paused main looper that fall due within ms of its clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Shows the breakpoint on the host and builds the promotion screen from the started intent. */
	ActivityController<PromotionActivity> show(String name, String json) throws Exception {
		// The server answers requests for this breakpoint name with json.
		server.put(name, json);
		Pack.showPromotion(host, name);
		// The screen starts only once the SDK has fetched the breakpoint, so this polls for the
		// host's started intent.
		await(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());
		// Builds the screen from that very intent, as Android would launch it.
		ActivityController<PromotionActivity> controller = Robolectric.buildActivity(PromotionActivity.class, intent).setup();
		assertTrue(Pack.getInstance().promotionShowing);
		return controller;
	}

	/** Closes the screen with its close button, or Back when null: it finishes once its exit animation has run. */
	static void close(ActivityController<PromotionActivity> controller, View closeButton) {
		if (closeButton != null)
			closeButton.performClick();
		else
			controller.get().onBackPressed();
		// Right after the close it is not finishing yet; only 1 s of looper time lets the exit
		// animation end.
		assertFalse(controller.get().isFinishing());
		idle(1000);
		assertTrue(controller.get().isFinishing());
	}

	/** Ends the closed screen's lifecycle: the showing flag is cleared and the listener told the breakpoint. */
	void closed(ActivityController<PromotionActivity> controller, String name) throws Exception {
		// The listener is told only during or after this teardown, so closed is awaited rather
		// than read at once.
		controller.pause().stop().destroy();
		await(() -> !closed.isEmpty());
		assertEquals(name, closed.get(0));
		assertFalse(Pack.getInstance().promotionShowing);
	}

	static View find(View view, String text) {
		// Depth-first; returns the first TextView whose whole text equals text, or null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Flushes the analytics queue as a purchase does and checks the uploaded events hold every part. */
	static void assertTracked(String... parts) throws Exception {
		// A minimal purchase JSON; the purchase is what makes the SDK upload its queued analytics.
		Pack.trackPurchase("{'orderId':'o1','productId':'coins','purchaseTime':'1'}".replace('\'', '"'));
		await(() -> {
			// Turns escaped slashes back into "/", so parts such as the impression path match
			// however the JSON was encoded.
			String all = String.join("\n", server.events()).replace("\\/", "/");
			for (String part : parts)
				if (!all.contains(part))
					return false;
			return true;
		});
	}

	/** The views of a class under view, in tree order. */
	static <T extends View> List<T> all(View view, Class<T> type) {
		// Pre-order: view itself first, then each child's subtree.
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	static List<String> texts(View view, List<String> into) {
		// Empty texts are collected too; the recommended screen's list starts with one.
		if (view instanceof TextView)
			into.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), into);
		return into;
	}

	static String gridJson() {
		// Two grid products, p1 and p2, plus the featured star; the grid impression later lists
		// these ids as "p1,p2,star".
		String products = "[{'target':" + target("p1") + ",'productTitle':{'text':'Penguin','color':'#ffffff'},'icon':" + img() + "},"
				+ "{'target':" + target("p2") + ",'productTitle':{'text':'Walrus','color':'#ffffff'},'icon':" + img() + "}]";
		return breakpoint("grid", "{'topBar':{'text':'More games','color':'#ffffff','backgroundColor':'#202020'},'backgroundColor':'#000000',"
				+ "'featuredProduct':{'target':" + target("star") + ",'productTitle':{'text':'Star Game','color':'#ffffff'},'icon':" + img()
				+ ",'rating':'4.5','actionButton':{'text':'Install','textColor':'#ffffff','backgroundColor':'#00aa00'}},"
				+ "'products':" + products + ",'footerBar':{'text':'footer','link':'See all'}}");
	}

	@Test
	public void grid() throws Exception {
		ActivityController<PromotionActivity> controller = show("gridbp", gridJson());
		idle(1000);
		PromotionActivity screen = controller.get();
		View root = screen.getWindow().getDecorView();
		// Tree order: top bar, the featured product's title, rating and button, the grid titles,
		// then the footer link.
		assertEquals(Arrays.asList("More games", "Star Game", "4.5", "Install", "Penguin", "Walrus", "See all"), texts(root, new ArrayList<String>()));
		GridPresenter presenter = (GridPresenter) screen.presenter;
		// The icon counts as loaded once it holds a BitmapDrawable decoded from the server's
		// red.png.
		await(() -> presenter.views.icon.getDrawable() instanceof BitmapDrawable);

		((View) find(root, "Walrus").getParent()).performClick();
		// getNextStartedActivity also removes the intent, so the next assertion sees the Install
		// click's intent.
		assertEquals("market://details?id=com.example.p2", shadowOf(screen).getNextStartedActivity().getDataString());
		find(root, "Install").performClick();
		assertEquals("market://details?id=com.example.star", shadowOf(screen).getNextStartedActivity().getDataString());

		close(controller, presenter.views.closeButton);
		closed(controller, "gridbp");
		// One impression with every product id, plus one event each for the p2 and star clicks.
		assertTracked(IMPRESSION, "\"ids\":\"p1,p2,star\"", "\"id\":\"p2\"", "\"id\":\"star\"");
	}

	@Test
	public void gridPagePlacesAnAppAddedAfterItsLayout() {
		AppGridLayout page = new AppGridLayout(host);
		// Exactly 480 px on both axes, so the page is the same size before and after the new
		// child.
		int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		page.measure(size, size);
		page.layout(0, 0, 480, 480);
		View app = new View(host);
		page.addView(app);
		// The second measure and layout must size the child added after the first pass.
		page.measure(size, size);
		page.layout(0, 0, 480, 480);
		assertTrue(app.getWidth() > 0);
	}

	RecommendedApp cachedApp(String name, int index) {
		// Reads the breakpoint back from BreakpointCache, where the screen keeps each app's read
		// flag.
		return (RecommendedApp) ((RecommendedAppsPromotion) com.quaderia.sdk.internal.promo.BreakpointCache.load(host, name).promotion).recommendedApps.get(index);
	}

	static String apps(String... titles) {
		StringBuilder json = new StringBuilder("[");
		// json.length() > 1 means something follows "[", so a comma separates entries. Each app is
		// unread, with "About <title>" and "Get <title>" texts.
		for (String title : titles)
			json.append(json.length() > 1 ? "," : "").append("{'productTitle':'").append(title).append("','read':false,'description':'About ").append(title)
					.append("','target':").append(target(title)).append(",'image':").append(img())
					.append(",'actionButton':{'text':'Get ").append(title).append("','textColor':'#ffffff','backgroundColor':'#0000aa'}}");
		return json + "]";
	}

	static String recommended(int page, String cursor, String... titles) {
		// The page size equals the number of titles, there are two pages, and cursor is what the
		// next page request carries.
		return breakpoint("recommended_apps", "{'topBar':{'text':'For you','badge':{'textColor':'#ffffff','backgroundColor':'#ff0000'}},"
				+ "'recommendations':" + apps(titles) + ",'page':{'size':" + titles.length + ",'count':2,'currentPage':" + page + ",'cursor':'" + cursor + "'}}");
	}

	@Test
	public void recommendedApps() throws Exception {
		// Page 1 is served only when requested with page=1; the screen asks for it with page 0's
		// cursor "c1".
		server.putPage("rabp", 1, recommended(1, "c2", "Seal", "Orca"));
		ActivityController<PromotionActivity> controller = show("rabp", recommended(0, "c1", "Puffin", "Gull"));
		idle(1000);
		PromotionActivity screen = controller.get();
		View root = screen.getWindow().getDecorView();
		// The leading "" is the empty badge, "For you" appears twice, and each card carries a
		// "SPONSORED" label before its title, description and button.
		assertEquals(Arrays.asList("", "For you", "For you", "SPONSORED", "Puffin", "About Puffin", "Get Puffin", "SPONSORED", "Gull", "About Gull", "Get Gull"),
				texts(root, new ArrayList<String>()));
		// Title, then its parent, then the card itself.
		RecommendedAppView puffin = (RecommendedAppView) find(root, "Puffin").getParent().getParent();
		await(() -> puffin.previewImage.getDrawable() instanceof BitmapDrawable);

		// the second card brings the trailing card up, which loads the next page; the badge then counts the unread apps
		all(root, RecommendedAppsViewPager.class).get(0).setCurrentItem(1);
		await(() -> find(root, "Seal") != null);
		assertTrue(server.requests("/promotions/rabp").stream().anyMatch(request -> "page=1&cursor=c1".equals(request.query)));
		idle(1000);
		// The first TextView in tree order is the badge, whose text was "" before the next page
		// arrived.
		assertEquals("1", all(root, TextView.class).get(0).getText().toString()); // the bar's badge

		find(root, "Get Seal").performClick();
		assertEquals("market://details?id=com.example.Seal", shadowOf(screen).getNextStartedActivity().getDataString());
		// Null selects Back instead of a close button.
		close(controller, null);
		// the app seen on its card is kept as read in the cached breakpoint
		await(() -> cachedApp("rabp", 1).read);
		assertFalse(cachedApp("rabp", 0).read);
		closed(controller, "rabp");
		assertTracked(IMPRESSION, "\"ids\":\"Gull\"", "\"id\":\"Seal\"");
	}

	@Test
	public void unreadCountOfAPartlyFilledPage() throws Exception {
		// One app on a page declared to hold two: raising "size" from 1 to 2 leaves the list
		// shorter than the page.
		String page = new JSONObject(recommended(1, "c2", "Seal").replace("\"size\":1", "\"size\":2")).getString("promotion");
		// Only the one app actually present is counted.
		assertEquals(1, new RecommendedAppsPromotion(page).getUnreadCount());
	}

	@Test
	public void interstitial() throws Exception {
		// Counts 2000 ms, auto-swipes every 2500 ms; three portrait images and no landscape ones.
		ActivityController<PromotionActivity> controller = show("interbp", breakpoint("interstitial", "{'countdown':2000,'autoSwipeDelay':2500,'icon':" + img()
				+ ",'portraitImages':[" + img() + "," + img() + "," + img() + "],'landscapeImages':[],'target':" + target("ice") + "}"));
		PromotionActivity screen = controller.get();
		View root = screen.getWindow().getDecorView();
		XplodeViewPager pager = all(root, XplodeViewPager.class).get(0);
		// One page for each portrait image.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, all(root, CirclePageIndicator.class).get(0).getVisibility());
		View close = find(root, "Close");
		// the close button shows once the first image is in (within 10 ms here), and the countdown and auto swipe start
		await(() -> close.getVisibility() == View.VISIBLE);
		idle(2000);
		assertEquals(0, pager.getCurrentItem());
		screen.onBackPressed(); // counting down to 3000 ms: Back does nothing
		// 2000 + 600 = 2600 ms since the countdown began, past the 2500 ms swipe.
		idle(600);
		assertFalse(screen.isFinishing());
		assertEquals(1, pager.getCurrentItem()); // swiped at 2500 ms
		pager.computeScroll(); // Robolectric draws no frames: these two end the smooth scroll as frames would
		pager.computeScroll();
		// 2600 + 2500 = 5100 ms, past the second swipe at 5000 ms.
		idle(2500);
		assertEquals(2, pager.getCurrentItem()); // and at 5000 ms
		// the blurred strip behind the pager spans its three images
		View strip = ((ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(0)).getChildAt(0);
		// Three pages of pager width: one for each image.
		assertEquals(3 * pager.getWidth(), strip.getLayoutParams().width);
		await(() -> strip.getBackground() instanceof BitmapDrawable);

		find(root, "Open").performClick();
		assertEquals("market://details?id=com.example.ice", shadowOf(screen).getNextStartedActivity().getDataString());
		close(controller, null);
		closed(controller, "interbp");
		assertTracked(IMPRESSION, "\"breakpoint\":\"interbp\"", "\"id\":\"ice\"");
	}

	@Test
	public void media() throws Exception {
		// Arbitrary bytes; they are only compared with the file the SDK downloaded.
		byte[] clip = "a stand-in video".getBytes("UTF-8");
		// asset() registers the bytes and returns their URL.
		String video = "{'url':'" + server.asset("clip.mp4", clip, "video/mp4") + "'}";
		ActivityController<PromotionActivity> controller = show("mediabp", breakpoint("media", "{'countdown':1000,'video':" + video
				+ ",'backgroundColor':'#112233','portraitScale':80,'landscapeScale':80,'landscapeImage':" + img() + ",'target':" + target("seal") + "}"));
		PromotionActivity screen = controller.get();
		// The screen's own root view; later its children are read by index: 0 is the end card, 2
		// the loading ring.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		VideoView videoView = all(root, VideoView.class).get(0);
		// the video plays from the file fetched from its URL before the screen opened
		String path = Uri.parse(shadowOf(videoView).getVideoURIString()).getPath();
		assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));
		assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

		// Robolectric's VideoView plays nothing: a player of a 4 s video reports it prepared, and the ring counts down the rest
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		shadowOf(videoView).getOnPreparedListener().onPrepared(player);
		// 4000 − 1500 = 2500 ms left, the remaining value the ring must show.
		videoView.seekTo(1500);
		idle(100);
		View loading = root.getChildAt(2);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(2500, ((com.quaderia.sdk.internal.views.CountdownDrawable) loading.getBackground()).remaining);

		// at the end the end card shows, with its image, and Back waits for the countdown
		shadowOf(videoView).getOnCompletionListener().onCompletion(player);
		View endCard = root.getChildAt(0);
		// End card, video view, Skip and Replay, in that order.
		assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE), Arrays.asList(endCard.getVisibility(),
				videoView.getVisibility(), find(root, "Skip").getVisibility(), find(root, "Replay").getVisibility()));
		screen.onBackPressed();
		// Still inside the 1000 ms countdown, so Back leaves the screen open.
		idle(500);
		assertFalse(screen.isFinishing());
		await(() -> endCard.getBackground() instanceof BitmapDrawable);
		endCard.performClick();
		assertEquals("market://details?id=com.example.seal", shadowOf(screen).getNextStartedActivity().getDataString());
		// Lets the countdown run out, so the next Back closes the screen.
		idle(2000);
		close(controller, null);
		closed(controller, "mediabp");
		// The impression records that a video was shown; the end card click records seal.
		assertTracked(IMPRESSION, "\"video\":true", "\"id\":\"seal\"");
	}

	@Test
	public void dock() throws Exception {
		// The dock reuses the grid breakpoint; its row shows the top bar text.
		server.put("dockbp", gridJson());
		Pack.showPromotionDock(host, "dockbp", true, 300);
		// Runs the main-looper tasks already due, such as those the dock call posted.
		idle(0);
		DockState dock = Pack.getPresentationRegistry().getState(host);
		await(() -> dock.dockPopup != null && dock.dockPopup.isShowing());
		idle(1000);
		// the row slides in over the host, here at the bottom of its fullscreen window
		View row = dock.dockPopup.getContentView();
		assertEquals(Arrays.asList("More games"), texts(row, new ArrayList<String>()));
		// Translation 0 after a second means the slide-in is over; the popup window sits at the
		// bottom-left.
		assertEquals(Arrays.asList(View.VISIBLE, 0f, Gravity.BOTTOM | Gravity.LEFT), Arrays.asList(row.getVisibility(), row.getTranslationY(),
				((WindowManager.LayoutParams) row.getRootView().getLayoutParams()).gravity));
		assertTrue(Pack.isPromotionShowing(host));

		long down = SystemClock.uptimeMillis();
		// A down and up at (10, 10) inside the row, 50 ms apart, as a tap.
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// The tap makes the host start the full screen, with the dock extra set.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra(PromotionActivity.EXTRA_FROM_DOCK, false));
		ActivityController<PromotionActivity> controller = Robolectric.buildActivity(PromotionActivity.class, intent).setup();
		idle(1000);
		assertTrue(texts(controller.get().getWindow().getDecorView(), new ArrayList<String>()).contains("Star Game"));
		close(controller, null);
		closed(controller, "dockbp");
		// Closing the full screen leaves the dock row up.
		assertTrue(dock.dockPopup.isShowing());
		assertTracked("\"ids\":\"\"", "\"ids\":\"p1,p2,star\""); // the dock's impression and the screen's
	}
}
