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

/** The rules the jobs of issue 3 rest on. */
public class RulesTest extends GameCase {
	@Test
	public void itemsCountOnlyWhollyInsideThePlayersSpanAndBelowItsFeet() throws Exception {
		GameStage s = play();
		set(s, "speed", 200f);
		d.frames(1);
		assertEquals(70, (Float) get(s, "speed"), 0);

		put(s, 2, "candy").setX(50); // over the player's left edge
		d.frames(1);
		Actor player = (Actor) get(s, "player");
		player.setY(91); // above the candy's top (70 + 20)
		put(s, 2, "candy");
		d.frames(1);
		assertEquals(0, get(s, "coinCount"));
		player.setY(60);
		d.frames(1);
		assertEquals(1, get(s, "coinCount"));
	}

	@Test
	public void aPowerUpShieldsFromStumpsIgnoresBoostsKeepsCandiesAndEndsWithTheRun() throws Exception {
		GameStage s = play();
		put(s, 5, "boost");
		d.frames(1);
		float speed = (Float) get(s, "speed");
		put(s, 1, "tree");
		put(s, 5, "boost");
		put(s, 2, "candy");
		d.frames(1);
		assertEquals(speed + 5, (Float) get(s, "speed"), 0.1f); // the candy's 5, no stump's 55
		assertFalse(shows("OUCH!!!"));
		assertEquals(1, get(s, "powerUpCount"));
		assertEquals(1, get(s, "coinCount"));

		end(s);
		assertFalse((Boolean) get(s, "powerUpActive"));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void anOn800x480ScreenTheRunUsesTheLargerAssets() throws Exception {
		menu();
		tap(400, 240);
		GameStage s = GameStage.instance;
		assertEquals(800, s.getWidth(), 0);
		Actor player = (Actor) get(s, "player");
		assertEquals(75, player.getWidth(), 0);
		put(s, 2, "candy").setX(player.getX() + 20);
		d.frames(1);
		assertEquals(1, get(s, "coinCount"));
		assertTrue(d.screen().contains("800_480/atlas/snowman.png"));
	}

	@Test
	public void screenScalerPicksTheLargestSizeNoTallerThanTheScreen() {
		assertArrayEquals(new int[] { 480, 800 }, pick("w800dp-h480dp"));
		assertEquals(800 / 480f, ScreenScaler.scaleX, 0.001f);
		assertEquals(1.5f, ScreenScaler.assetScale, 0);
		assertArrayEquals(new int[] { 480, 800 }, pick("w1280dp-h720dp"));
		assertArrayEquals(new int[] { 480, 800 }, pick("w854dp-h480dp"));
		assertArrayEquals(new int[] { 320, 480 }, pick("w800dp-h400dp"));
		assertEquals(1f, ScreenScaler.assetScale, 0);
		assertArrayEquals(new int[] { 320, 480 }, pick("w400dp-h240dp"));
	}

	private static int[] pick(String size) {
		ScreenScaler.currentSize = ScreenScaler.SCREEN_SIZES[0];
		RuntimeEnvironment.setQualifiers(size + "-land-mdpi");
		ScreenScaler.selectScreenSize(RuntimeEnvironment.getApplication());
		return ScreenScaler.currentSize;
	}

	@Test
	public void musicFadeCrossesOverOnceEachWay() {
		MusicManager m = MusicManager.getInstance();
		Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] { Music.class },
				(p, method, args) -> null);
		set(m, "mainMusic", music);
		set(m, "altMusic", music);
		set(m, "currentTrack", 1);
		set(m, "altVolume", 0f);
		set(m, "fading", true);
		m.fade(2);
		assertEquals(0.5f, (Float) get(m, "altVolume"), 0);
		m.fade(2);
		m.fade(2);
		assertEquals(2, get(m, "currentTrack"));
		assertEquals(0f, (Float) get(m, "mainVolume"), 0);
		assertEquals(1f, (Float) get(m, "altVolume"), 0);

		set(m, "fading", true);
		m.fade(4);
		assertEquals(1, get(m, "currentTrack"));
		assertEquals(1f, (Float) get(m, "mainVolume"), 0);

		// pausing with no track current, then unpausing: the cut to the main track ends the fade
		m.stopAll();
		m.setPaused(true);
		m.setPaused(false);
		m.fade(1);
		assertEquals(1f, (Float) get(m, "mainVolume"), 0);
	}

	@Test
	public void aTimerRunsOutOnceAfterItStartsAndFinishEndsItAtOnce() {
		int[] runs = { 0 };
		Timer t = new Timer(3f, false, false, () -> runs[0]++);
		t.update(5);
		t.finish();
		assertEquals(0, runs[0]);
		t.start();
		t.update(2);
		t.reset();
		t.update(2);
		assertEquals(0, runs[0]);
		t.update(1);
		t.update(5);
		assertEquals(1, runs[0]);
		t.reset();
		t.start();
		t.finish();
		t.update(5);
		assertEquals(2, runs[0]);
	}
}
