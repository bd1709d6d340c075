/*
 * Pins down game rules through fields read by reflection: which items count against the player,
 * how a power-up changes collisions, the larger assets on an 800x480 screen, ScreenScaler's size
 * choice, MusicManager's crossfade, and Timer's start, reset and finish. The run tests place items
 * with put and step single frames, while the scaler, music and timer tests call the classes
 * directly without a running game.
 */
package com.gartevik.snowman.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.MusicManager;
import com.gartevik.snowman.timer.Timer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the menu, a run and its end rest on. */
public class RulesTest extends GameCase {
	@Test
	public void itemsCountOnlyWhollyInsideThePlayersSpanAndBelowItsFeet() throws Exception {
		GameStage stage = play();
		set(stage, "speed", 200f);
		// After one frame, the speed set to 200 reads 70.
		driver.frames(1);
		assertEquals(70, (Float) get(stage, "speed"), 0);

		put(stage, 2, "candy").setX(50); // over the player's left edge
		driver.frames(1);
		Actor player = (Actor) get(stage, "player");
		player.setY(91); // above the candy's top (70 + 20)
		put(stage, 2, "candy");
		driver.frames(1);
		// Neither the candy straddling the player's edge nor the one below the raised player was
		// counted.
		assertEquals(0, get(stage, "coinCount"));
		player.setY(60);
		driver.frames(1);
		// Once the player is lowered, the second candy counts.
		assertEquals(1, get(stage, "coinCount"));
	}

	@Test
	public void aPowerUpShieldsFromStumpsIgnoresBoostsKeepsCandiesAndEndsWithTheRun() throws Exception {
		GameStage stage = play();
		// The first boost starts the power-up.
		put(stage, 5, "boost");
		driver.frames(1);
		float speed = (Float) get(stage, "speed");
		put(stage, 1, "tree");
		put(stage, 5, "boost");
		put(stage, 2, "candy");
		driver.frames(1);
		assertEquals(speed + 5, (Float) get(stage, "speed"), 0.1f); // the candy's 5, no stump's 55
		assertFalse(shows("OUCH!!!"));
		// The second boost during the power-up is not counted.
		assertEquals(1, get(stage, "powerUpCount"));
		assertEquals(1, get(stage, "coinCount"));

		end(stage);
		// Ending the run also ends the power-up.
		assertFalse((Boolean) get(stage, "powerUpActive"));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void anOn800x480ScreenTheRunUsesTheLargerAssets() throws Exception {
		menu();
		// The middle of an 800x480 screen starts the run.
		tap(400, 240);
		GameStage stage = GameStage.instance;
		assertEquals(800, stage.getWidth(), 0);
		Actor player = (Actor) get(stage, "player");
		// The player is 75 wide here, so a candy 20 past its left edge lies inside its span.
		assertEquals(75, player.getWidth(), 0);
		put(stage, 2, "candy").setX(player.getX() + 20);
		driver.frames(1);
		assertEquals(1, get(stage, "coinCount"));
		assertTrue(driver.screen().contains("800_480/atlas/snowman.png"));
	}

	@Test
	public void screenScalerPicksTheLargestSizeNoTallerThanTheScreen() {
		// Sizes are height then width; an 800x480 landscape screen gets the 480x800 size with an
		// asset scale of 1.5.
		assertArrayEquals(new int[] { 480, 800 }, pick("w800dp-h480dp"));
		assertEquals(800 / 480f, ScreenScaler.scaleX, 0.001f);
		assertEquals(1.5f, ScreenScaler.assetScale, 0);
		assertArrayEquals(new int[] { 480, 800 }, pick("w1280dp-h720dp"));
		assertArrayEquals(new int[] { 480, 800 }, pick("w854dp-h480dp"));
		// A screen 400 high is below 480, so the 320x480 size is used with a scale of 1.
		assertArrayEquals(new int[] { 320, 480 }, pick("w800dp-h400dp"));
		assertEquals(1f, ScreenScaler.assetScale, 0);
		// A screen only 240 high still gets the 320x480 size.
		assertArrayEquals(new int[] { 320, 480 }, pick("w400dp-h240dp"));
	}

	private static int[] pick(String size) {
		// Reset first, so each pick starts from the first size.
		ScreenScaler.currentSize = ScreenScaler.SCREEN_SIZES[0];
		RuntimeEnvironment.setQualifiers(size + "-land-mdpi");
		ScreenScaler.selectScreenSize(RuntimeEnvironment.getApplication());
		return ScreenScaler.currentSize;
	}

	@Test
	public void musicFadeCrossesOverOnceEachWay() {
		MusicManager musicManager = MusicManager.getInstance();
		// A Music proxy whose every call does nothing and returns null, so only the manager's
		// fields change.
		Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] { Music.class },
				(p, method, args) -> null);
		set(musicManager, "mainMusic", music);
		set(musicManager, "altMusic", music);
		set(musicManager, "currentTrack", 1);
		set(musicManager, "altVolume", 0f);
		set(musicManager, "fading", true);
		// From track 1 with the alt volume at 0, one fade(2) takes the alt volume to 0.5.
		musicManager.fade(2);
		assertEquals(0.5f, (Float) get(musicManager, "altVolume"), 0);
		musicManager.fade(2);
		musicManager.fade(2);
		// By the third call the crossfade is done: track 2 is current, main is silent and alt is
		// at full volume.
		assertEquals(2, get(musicManager, "currentTrack"));
		assertEquals(0f, (Float) get(musicManager, "mainVolume"), 0);
		assertEquals(1f, (Float) get(musicManager, "altVolume"), 0);

		set(musicManager, "fading", true);
		// A larger step crosses back to track 1 in a single call.
		musicManager.fade(4);
		assertEquals(1, get(musicManager, "currentTrack"));
		assertEquals(1f, (Float) get(musicManager, "mainVolume"), 0);

		// pausing with no track current, then unpausing: the cut to the main track ends the fade
		musicManager.stopAll();
		musicManager.setPaused(true);
		musicManager.setPaused(false);
		musicManager.fade(1);
		assertEquals(1f, (Float) get(musicManager, "mainVolume"), 0);
	}

	@Test
	public void aTimerRunsOutOnceAfterItStartsAndFinishEndsItAtOnce() {
		int[] runs = { 0 };
		Timer timer = new Timer(3f, false, false, () -> runs[0]++);
		timer.update(5);
		// Before start, neither update nor finish runs the timer's action.
		timer.finish();
		assertEquals(0, runs[0]);
		timer.start();
		timer.update(2);
		// reset clears the elapsed time but keeps the timer running, so 2 + 2 across it does not
		// reach 3.
		timer.reset();
		timer.update(2);
		assertEquals(0, runs[0]);
		timer.update(1);
		// The update of 1 reaches 3 and runs the action; the later update of 5 does not run it
		// again.
		timer.update(5);
		assertEquals(1, runs[0]);
		timer.reset();
		timer.start();
		// finish runs the action at once on a started timer, and the update after it does not run
		// it again.
		timer.finish();
		timer.update(5);
		assertEquals(2, runs[0]);
	}
}
