/*
 * Drives the game through the libGDX loop. create builds a splash screen, and each frame first
 * runs the tasks posted from other threads, then renders the current screen with the frame's delta
 * time. Pause, resume and dispose are passed on to the current screen, and setScreen pauses and
 * disposes the old screen before the swap. It also sends analytics through the activity's tracker
 * and opens the app's store page.
 */
package com.gartevik.snowman;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.google.android.gms.analytics.Tracker;
import com.gartevik.snowman.manager.AdManager;
import com.gartevik.snowman.manager.AtlasManager;
import com.gartevik.snowman.screen.BaseScreen;
import com.gartevik.snowman.screen.SplashScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameListener implements ApplicationListener {
	public BaseScreen screen;
	public AtlasManager atlasManager;
	public Music music = null;
	/**
	 * Tasks from postRunnable run in order at the start of the next frame. Synchronized, since
	 * other threads post while the render thread drains it.
	 */
	private List<Runnable> pendingTasks = Collections.synchronizedList(new ArrayList<Runnable>());
	public SnowmanActivity activity = null;
	public AdManager adManager;
	
	public Tracker tracker = null;
	
	/**
	 * Does nothing when the listener was built without an activity; the tracker is fetched from
	 * the activity on each call.
	 */
	public void trackEvent(String category, String action, String label, int value) {
		if (activity != null) {
			tracker = activity.getTracker();
			tracker.a(new com.google.android.gms.analytics.h().a(category).b(action).c(label).a(value).a());
		}
	}

	public void trackScreen(String name) {
		if (activity != null) {
			tracker = activity.getTracker();
			tracker.a(name);
			tracker.a(new com.google.android.gms.analytics.g().a());
		}
	}
	
	public GameListener() {
		
	}
	
	public GameListener(SnowmanActivity snowmanActivity) {
		activity = snowmanActivity;
	}

	@Override
	public void create() {
		// Needs the constructor that takes the activity; with the no-argument one, activity is
		// null here.
		adManager = activity.adManager;
		screen = new SplashScreen(this);
	}

	@Override
	public void dispose() {
		screen.dispose();
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void render() {
		// run tasks posted from other threads on the render thread
		while (pendingTasks.size() != 0) 
		{
			Runnable task = pendingTasks.remove(0);
			if (task != null)
			{
				task.run();
			}
		}

		screen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		screen.resume();
	}

	/**
	 * The old screen is paused and disposed before the swap, so callers must not use it
	 * afterwards.
	 */
	public void setScreen(BaseScreen newScreen) {
		screen.pause();
		screen.dispose();
		screen = null;
		screen = newScreen;
	}

	public void postRunnable(Runnable task) 
	{
		pendingTasks.add(task);
	}
	
	public void openMarket()
	{
		
		// A failure to start the store, such as no app to handle the intent, is swallowed
		// silently.
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.gartevik.snowman"));
			activity.startActivity(marketIntent);
		}
		catch (Exception e) {}

	}

}
