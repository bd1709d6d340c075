// Stand-in for Android's GL thread and display and for the person at the device: builds SnowmanActivity under
// Robolectric as Android would, draws its frames on the no-op GL20 at 60 per second (the views' scrolls moving on with
// them), feeds it taps, the Back key and clicks, and
// tells in text what the screen shows. It also stands in for the device's video player, which Robolectric's VideoView
// lacks: a started VideoView is reported prepared, as a 5 s video, and complete after 5 s of frames. Tests and the
// Start launcher share it.
package com.gartevik.snowman.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gartevik.snowman.GameListener;
import com.gartevik.snowman.SnowmanActivity;
import com.gartevik.snowman.actor.ToggleSprite;
import com.gartevik.snowman.manager.AtlasManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

public class GameDriver {
	/** AsyncTask's serial executor, on a real thread, counting what is still to run. */
	private static final class Background implements Executor {
		final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "AsyncTask");
			t.setDaemon(true);
			return t;
		});
		final AtomicInteger pending = new AtomicInteger();

		@Override
		public void execute(Runnable r) {
			pending.incrementAndGet();
			thread.execute(() -> {
				try {
					r.run();
				} finally {
					pending.decrementAndGet();
				}
			});
		}
	}

	private static final Background BACKGROUND = new Background();
	/** The data source of the stand-in player that prepares each VideoView, and the length of its video. */
	private static final String VIDEO = "video";
	private static final int VIDEO_MS = 5000;

	public final SnowmanActivity activity;
	public final AndroidGraphics graphics;
	/** Every activity intent started so far (market links among them), in order. */
	public final List<Intent> started = new ArrayList<>();
	private final GL20 gl = NoopGL.create();
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
	/** The player that reported each started VideoView prepared. */
	private final Map<VideoView, MediaPlayer> players = new WeakHashMap<>();
	private int shownIntents;
	private long frame;

	public static GameDriver start() throws Exception {
		return new GameDriver();
	}

	private GameDriver() throws Exception {
		HostServers.start();
		// Robolectric's looping MediaPlayer posts two events per loop; an hour-long track keeps its queue small.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
				source.equals(DataSource.toDataSource(VIDEO)) ? VIDEO_MS : 3_600_000, 0));
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
		Application app = RuntimeEnvironment.getApplication();
		// Android grants the manifest's install-time permissions when the app is installed.
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		if (permissions != null)
			shadowOf(app).grantPermissions(permissions);

		activities.push(Robolectric.buildActivity(SnowmanActivity.class).setup());
		activity = (SnowmanActivity) activities.peek().get();
		graphics = (AndroidGraphics) activity.getGraphics();

		// The GL thread's part: the context is made, then the surface gets its size (create() and resize() run).
		field(AndroidGraphics.class, "gl20").set(graphics, gl);
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		View view = graphics.getView();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		graphics.onSurfaceChanged((GL10) gl, view.getWidth() > 0 ? view.getWidth() : dm.widthPixels,
				view.getHeight() > 0 ? view.getHeight() : dm.heightPixels);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public GameListener game() {
		try {
			return (GameListener) field(SnowmanActivity.class, "gameListener").get(activity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity in front: SnowmanActivity or one it started. */
	public Activity foreground() {
		return activities.isEmpty() ? activity : activities.peek().get();
	}

	/** n frames at 60 per second: the clock moves, UI-thread posts and AsyncTasks run, the game renders. */
	public void frames(int n) {
		long deadline = System.nanoTime() + 10_000_000_000L;
		for (int i = 0; i < n; i++) {
			frame++;
			int ms = (int) (frame * 1000 / 60 - (frame - 1) * 1000 / 60);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			if (!activities.isEmpty())
				graphics.onDrawFrame((GL10) gl);
			while (BACKGROUND.pending.get() > 0 && System.nanoTime() < deadline)
				LockSupport.parkNanos(1_000_000); // real time, not the shadowed clock: the AsyncTask thread works
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			View front = foreground().getWindow().getDecorView();
			scroll(front);
			for (VideoView video : videoViews(front))
				play(video, ms);
		}
	}

	public void waitSeconds(double seconds) {
		frames((int) Math.round(seconds * 60));
	}

	/** A finger down and up at (x, y) screen pixels, through the window in front. */
	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(3);
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		frames(3);
	}

	/** The Back key, down and up, through the window in front as Android sends it. */
	public void back() {
		long down = SystemClock.uptimeMillis();
		window().dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		frames(2);
		window().dispatchKeyEvent(
				new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		frames(3);
	}

	/** Clicks the button or view with this text in the open dialog, else in the activity in front. */
	public void click(String text) {
		View v = find(window(), text);
		if (v == null)
			throw new IllegalArgumentException("nothing to click with text " + text);
		v.performClick();
		frames(3);
	}

	/** Pauses, stops and destroys every activity still up, as Android does when the app goes away. */
	public void close() {
		while (!activities.isEmpty()) {
			ActivityController<? extends Activity> c = activities.pop();
			withGlThread(() -> c.pause().stop().destroy());
		}
	}

	public String screen() {
		StringBuilder s = new StringBuilder();
		Activity front = foreground();
		s.append("activity: ").append(front.getClass().getSimpleName())
				.append(activities.isEmpty() ? " (destroyed)" : front.isFinishing() ? " (finishing)" : "").append('\n');
		if (front == activity && !activities.isEmpty()) {
			Object screen = game().screen;
			s.append("screen: ").append(screen == null ? "none" : screen.getClass().getName()).append('\n');
			for (Stage stage : stages(screen))
				actors(stage, stage.getActors(), s, "  ");
		}
		s.append("views:");
		texts(front.findViewById(android.R.id.content), s);
		s.append('\n');
		for (View popup : popups()) {
			Rect r = bounds(popup);
			s.append(String.format("popup [%d,%d %dx%d]:", r.left, r.top, r.width(), r.height()));
			texts(popup, s);
			s.append('\n');
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			s.append("dialog:");
			texts(dialog.getWindow().getDecorView(), s);
			s.append('\n');
		}
		for (VideoView v : videoViews(front.getWindow().getDecorView()))
			if (v.isShown() && shadowOf(v).getCurrentVideoState() == ShadowVideoView.START && v.getCurrentPosition() < VIDEO_MS)
				s.append("video: ").append(v.getCurrentPosition() / 1000).append(" s of ").append(VIDEO_MS / 1000).append(" s\n");
		List<String> playing = new ArrayList<>();
		synchronized (ShadowAndroidAudio.files) {
			ShadowAndroidAudio.files.forEach((music, file) -> {
				if (music.isPlaying())
					playing.add(file);
			});
		}
		s.append("music: ").append(playing.isEmpty() ? "none" : String.join(", ", playing)).append('\n');
		for (; shownIntents < started.size(); shownIntents++) {
			Intent i = started.get(shownIntents);
			s.append("started: ").append(i.getAction() == null ? "" : i.getAction()).append(' ')
					.append(i.getDataString() == null ? "" : i.getDataString())
					.append(i.getComponent() == null ? "" : i.getComponent().getClassName()).append('\n');
		}
		return s.toString();
	}

	// --- Android side

	/** The open dialog of the activity in front (one of an activity below stays under the one in front). */
	private Dialog dialog() {
		Dialog latestDialog = ShadowDialog.getLatestDialog();
		AlertDialog latestAlert = ShadowAlertDialog.getLatestAlertDialog();
		Dialog open = latestAlert != null && latestAlert.isShowing() ? latestAlert : latestDialog != null && latestDialog.isShowing() ? latestDialog : null;
		Context context = open == null ? null : open.getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity))
			context = ((ContextWrapper) context).getBaseContext();
		return context == foreground() ? open : null;
	}

	/** The decor view of the open dialog, else of the activity in front: where input goes. */
	private View window() {
		Dialog dialog = dialog();
		return (dialog != null ? dialog.getWindow() : foreground().getWindow()).getDecorView();
	}

	/** To the popup window (such as the SDK's dock) that lies under the finger, else to the window in front. */
	private void touch(MotionEvent e) {
		View target = window();
		Rect at = new Rect();
		for (View popup : popups()) {
			Rect r = bounds(popup);
			if (r.contains((int) e.getX(), (int) e.getY())) {
				target = popup;
				at = r;
			}
		}
		e.offsetLocation(-at.left, -at.top);
		target.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The popup windows shown over the activity in front, in the order they were added. */
	private List<View> popups() {
		List<View> found = new ArrayList<>();
		Object token = foreground().getWindow().getDecorView().getWindowToken();
		for (View v : WindowManagerGlobal.getInstance().getWindowViews())
			if (isPopup(v) && v.isShown() && ((WindowManager.LayoutParams) v.getLayoutParams()).token == token)
				found.add(v);
		return found;
	}

	/** Whether this root view is a popup window's: a sub-window of another. */
	private static boolean isPopup(View root) {
		if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams))
			return false;
		int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
		return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
	}

	/**
	 * Where a view lies, in screen pixels. A popup window is placed by its gravity and offsets on the screen, as the
	 * window manager does (Robolectric's takes the offsets alone).
	 */
	private static Rect bounds(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View root = v.getRootView();
		Rect window = new Rect();
		if (isPopup(root)) {
			WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
			DisplayMetrics dm = root.getResources().getDisplayMetrics();
			Gravity.apply(p.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, dm.widthPixels, dm.heightPixels),
					p.x, p.y, window);
		}
		return new Rect(window.left + at[0], window.top + at[1], window.left + at[0] + v.getWidth(),
				window.top + at[1] + v.getHeight());
	}

	/** The display's part: as each frame's draw does, the views shown move on with their scrolls (a pager's swipe). */
	private static void scroll(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		v.computeScroll();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				scroll(((ViewGroup) v).getChildAt(i));
	}

	/** The VideoViews under v. */
	private static List<VideoView> videoViews(View v) {
		List<VideoView> found = new ArrayList<>();
		if (v instanceof VideoView)
			found.add((VideoView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				found.addAll(videoViews(((ViewGroup) v).getChildAt(i)));
		return found;
	}

	/**
	 * The device's video player, for a started VideoView: the first time it is reported prepared, then it moves on by
	 * ms each frame and is reported complete at its end. Replay starts it again from where it is put.
	 */
	private void play(VideoView video, int ms) {
		if (shadowOf(video).getCurrentVideoState() != ShadowVideoView.START)
			return;
		MediaPlayer player = players.get(video);
		if (player == null) {
			players.put(video, player = new MediaPlayer());
			try {
				player.setDataSource(VIDEO);
				player.prepare();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			if (shadowOf(video).getOnPreparedListener() != null)
				shadowOf(video).getOnPreparedListener().onPrepared(player);
		} else if (video.getCurrentPosition() < VIDEO_MS) {
			video.seekTo(Math.min(VIDEO_MS, video.getCurrentPosition() + ms));
			if (video.getCurrentPosition() == VIDEO_MS && shadowOf(video).getOnCompletionListener() != null)
				shadowOf(video).getOnCompletionListener().onCompletion(player);
		}
	}

	private static View find(View v, String text) {
		if (v == null || v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/**
	 * Shown texts: buttons in [brackets], other text in quotes; images and clickable views without text with their
	 * bounds in screen pixels; a view pager's page.
	 */
	private static void texts(View v, StringBuilder s) {
		if (v == null || v.getVisibility() != View.VISIBLE)
			return;
		boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
		if (text)
			s.append(v instanceof Button ? " [" : " \"").append(((TextView) v).getText())
					.append(v instanceof Button ? "]" : "\"");
		boolean image = v instanceof ImageView && ((ImageView) v).getDrawable() != null;
		if (image || v.isClickable() && !text) {
			Rect r = bounds(v);
			s.append(String.format(" (%s [%d,%d %dx%d])", image && v.isClickable() ? "clickable image" : image ? "image"
					: "clickable", r.left, r.top, r.width(), r.height()));
		}
		if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null)
			s.append(" page ").append(((android.support.v4.view.ViewPager) v).getCurrentItem() + 1).append('/')
					.append(((android.support.v4.view.ViewPager) v).getAdapter().getCount());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), s);
	}

	/** Records started activities; brings up those of this app, and takes down those that finished. */
	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			started.add(i);
			ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
			if (r == null || !app.getPackageName().equals(r.activityInfo.packageName) || activities.isEmpty())
				continue;
			try {
				Class<? extends Activity> c = Class.forName(r.activityInfo.name).asSubclass(Activity.class);
				ActivityController<? extends Activity> below = activities.peek();
				withGlThread(below::pause);
				activities.push(Robolectric.buildActivity(c, i).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		while (activities.size() > 1 && activities.peek().get().isFinishing()) {
			activities.pop().pause().stop().destroy();
			activities.peek().resume();
		}
		if (activities.size() == 1 && activity.isFinishing())
			close();
	}

	/**
	 * Runs lifecycle steps while a stand-in GL thread answers AndroidGraphics' pause and destroy requests (on a
	 * device the GL thread does; here nothing else would, and pause would wait for ever).
	 */
	private void withGlThread(Runnable step) {
		AtomicBoolean done = new AtomicBoolean();
		Thread t = new Thread(() -> {
			try {
				Field pause = field(AndroidGraphics.class, "pause"), destroy = field(AndroidGraphics.class, "destroy");
				while (!done.get()) {
					if (pause.getBoolean(graphics) || destroy.getBoolean(graphics))
						graphics.onDrawFrame((GL10) gl);
					else
						LockSupport.parkNanos(1_000_000);
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}, "GLThread");
		t.setDaemon(true);
		t.start();
		try {
			step.run();
		} finally {
			done.set(true);
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	// --- libGDX side

	/** The scene2d stages the screen holds or sends input to. */
	private static Set<Stage> stages(Object screen) {
		Set<Stage> stages = Collections.newSetFromMap(new IdentityHashMap<>());
		for (Class<?> c = screen == null ? Object.class : screen.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if (!Stage.class.isAssignableFrom(f.getType()) || java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				try {
					if (f.get(screen) != null)
						stages.add((Stage) f.get(screen));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		InputProcessor in = Gdx.input == null ? null : Gdx.input.getInputProcessor();
		List<InputProcessor> all = new ArrayList<>();
		all.add(in);
		if (in instanceof InputMultiplexer)
			for (InputProcessor p : ((InputMultiplexer) in).getProcessors())
				all.add(p);
		for (InputProcessor p : all)
			if (p instanceof Stage)
				stages.add((Stage) p);
		return stages;
	}

	/** Visible actors, each with its picture or text and its bounds in screen pixels; runs of like siblings as one. */
	private void actors(Stage stage, Iterable<Actor> group, StringBuilder s, String indent) {
		List<Actor> run = new ArrayList<>();
		String runWhat = null;
		for (Actor a : group) {
			if (!a.isVisible() || a.getColor().a == 0)
				continue;
			String what = what(a);
			if (what != null && what.equals(runWhat) && !(a instanceof Group)) {
				run.add(a);
				continue;
			}
			flush(stage, run, runWhat, s, indent);
			run.clear();
			runWhat = what;
			if (what == null || a instanceof Group) {
				flush(stage, Collections.singletonList(a), what, s, indent);
				actors(stage, ((Group) a).getChildren(), s, what == null ? indent : indent + "  ");
				runWhat = null;
			} else
				run.add(a);
		}
		flush(stage, run, runWhat, s, indent);
	}

	private static void flush(Stage stage, List<Actor> run, String what, StringBuilder s, String indent) {
		if (what == null || run.isEmpty())
			return;
		if (run.size() > 3) {
			s.append(indent).append(what).append(" x").append(run.size()).append('\n');
			return;
		}
		for (Actor a : run) {
			float w = a instanceof Label ? Math.max(a.getWidth(), ((Label) a).getPrefWidth()) : a.getWidth();
			float h = a instanceof Label ? Math.max(a.getHeight(), ((Label) a).getPrefHeight()) : a.getHeight();
			Vector2 p0 = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(0, 0)));
			Vector2 p1 = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(w, h)));
			s.append(indent).append(what).append(String.format(" [%d,%d %dx%d]%n", Math.round(Math.min(p0.x, p1.x)),
					Math.round(Math.min(p0.y, p1.y)), Math.round(Math.abs(p1.x - p0.x)), Math.round(Math.abs(p1.y - p0.y))));
		}
	}

	/** What an actor shows; null for a plain group, which only holds others. */
	private String what(Actor a) {
		if (a instanceof Label)
			return "label \"" + ((Label) a).getText() + "\"";
		if (a instanceof Image)
			return "image " + drawable(((Image) a).getDrawable());
		if (a instanceof ToggleSprite) // draws one of its two pictures, going by pressed
			return "ToggleSprite " + region(((ToggleSprite) a).pressed ? ((ToggleSprite) a).pressedRegion
					: ((ToggleSprite) a).normalRegion);
		if (a.getClass().getName().startsWith("com.gartevik.snowman") || !(a instanceof Group))
			return (a.getClass().getSimpleName() + " " + picture(a)).trim();
		return null;
	}

	/** The pictures an actor holds in its own fields: one, or field=picture for each when they differ. */
	private String picture(Actor a) {
		Map<String, String> found = new LinkedHashMap<>();
		for (Class<?> c = a.getClass(); c != Actor.class && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				Object v;
				try {
					v = f.get(a);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (v instanceof TextureRegion)
					found.put(f.getName(), region((TextureRegion) v));
				else if (v instanceof TextureRegion[] && ((TextureRegion[]) v).length > 0 && ((TextureRegion[]) v)[0] != null)
					found.put(f.getName(), region(((TextureRegion[]) v)[0]) + " (" + ((TextureRegion[]) v).length + " frames)");
				else if (v instanceof Texture)
					found.put(f.getName(), file((Texture) v));
				else if (v instanceof Drawable)
					found.put(f.getName(), drawable((Drawable) v));
			}
		if (new HashSet<>(found.values()).size() <= 1)
			return found.isEmpty() ? "" : found.values().iterator().next();
		StringBuilder s = new StringBuilder();
		found.forEach((k, v) -> s.append(s.length() == 0 ? "" : " ").append(k).append('=').append(v));
		return s.toString();
	}

	private String drawable(Drawable d) {
		if (d instanceof TextureRegionDrawable)
			return region(((TextureRegionDrawable) d).getRegion());
		if (d instanceof SpriteDrawable)
			return region(((SpriteDrawable) d).getSprite());
		if (d instanceof NinePatchDrawable)
			return file(((NinePatchDrawable) d).getPatch().getTexture());
		return String.valueOf(d);
	}

	/** The atlas name of a region, also of a copy of an atlas region; else its texture's file. */
	private String region(TextureRegion r) {
		if (r instanceof AtlasRegion)
			return ((AtlasRegion) r).name;
		if (r instanceof AtlasSprite)
			return ((AtlasSprite) r).getAtlasRegion().name;
		AtlasManager atlases = activities.isEmpty() ? null : game().atlasManager;
		if (atlases != null && atlases.atlas != null)
			for (AtlasRegion a : atlases.atlas.getRegions())
				if (a.getTexture() == r.getTexture() && a.getRegionX() == r.getRegionX() && a.getRegionY() == r.getRegionY()
						&& a.getRegionWidth() == r.getRegionWidth() && a.getRegionHeight() == r.getRegionHeight())
					return a.name;
		return file(r.getTexture());
	}

	private static String file(Texture t) {
		if (t == null)
			return "no texture";
		if (t.getTextureData() instanceof FileTextureData)
			return ((FileTextureData) t.getTextureData()).getFileHandle().path();
		return "texture " + t.getWidth() + "x" + t.getHeight();
	}

	private static Field field(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}
}
