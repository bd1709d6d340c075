/*
 * Base class for the screen tests. Before each test it resets the app's statics to what a fresh
 * process has and starts HostServers with an empty config; after each test it closes the driver.
 * menu and play start the game and bring it to the menu or into a run. The other helpers tap in
 * stage coordinates, end runs, place items, and read or write private fields by reflection,
 * walking up the superclasses.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.actor.TaggedImage;
import com.gartevik.snowman.host.GameDriver;
import com.gartevik.snowman.host.HostServers;
import com.gartevik.snowman.manager.AtlasManager;
import com.gartevik.snowman.manager.MusicManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launches SnowmanActivity through the host driver on a 480x320 screen (stage units = screen pixels). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	/**
	 * Null until menu runs, which is why close checks it.
	 */
	GameDriver driver;

	/** The app's statics as a fresh process has them. */
	@Before
	public void freshProcess() throws Exception {
		ScreenScaler.currentSize = ScreenScaler.SCREEN_SIZES[0];
		ScreenScaler.soundEnabled = true;
		// Clears the MusicManager singleton left by an earlier test.
		Field f = MusicManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		HostServers.start();
		HostServers.stats.config = "";
	}

	@After
	public void close() {
		if (driver != null)
			driver.close();
	}

	void menu() throws Exception {
		driver = GameDriver.start();
		// Three seconds of game time take the splash to the menu.
		driver.waitSeconds(3);
	}

	GameStage play() throws Exception {
		menu();
		// A tap in the middle starts a run, and GameStage.instance is that run's stage.
		tap(240, 160);
		return GameStage.instance;
	}

	/** A tap at stage coordinates (y up). */
	void tap(float x, float y) {
		// The driver taps with y going down, so y is flipped against the view height: on a
		// 320-high view, y 295 becomes 25.
		driver.tap(x, driver.graphics.getHeight() - y);
	}

	/** The chaser catches up in the next frame. */
	void end(GameStage stage) {
		set(stage, "chaserDistance", (Float) get(stage, "distance") + 1);
		// In that frame the stage sees the chaser past the distance and ends the run.
		driver.frames(1);
	}

	/** An item of this tag inside the player's span, as spawnObstacles adds one. */
	TaggedImage put(GameStage stage, int tag, String region) {
		TaggedImage item = new TaggedImage("gem", AtlasManager.instance.atlas.findRegion(region));
		item.tag = tag;
		item.setPosition(80, 70);
		((Group) get(stage, "worldGroup")).addActor(item);
		((List<TaggedImage>) get(stage, "obstacles")).add(item);
		return item;
	}

	boolean shows(String label) {
		// Matches a label in the dump by its exact quoted text.
		return driver.screen().contains("label \"" + label + "\"");
	}

	static Music mainMusic() {
		return (Music) get(MusicManager.getInstance(), "mainMusic");
	}

	static Object get(Object o, String name) {
		try {
			return field(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Object o, String name, Object v) {
		try {
			field(o, name).set(o, v);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object o, String name) {
		// Walks up from the runtime class, so fields declared in superclasses are found too; a
		// name found nowhere throws.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		throw new IllegalArgumentException(name);
	}
}
