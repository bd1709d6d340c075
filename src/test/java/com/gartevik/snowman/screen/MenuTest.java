package com.gartevik.snowman.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.snowman.ScreenScaler;

import org.junit.Test;

/** Issue 3, job 2: the menu. */
public class MenuTest extends GameCase {
	private static final String QUIT = "dialog: \"Do you want to Quit the game now?\" [Yes] [No]";

	@Test
	public void playStartsARunWithTheMainMusic() throws Exception {
		menu();
		Music menuMusic = d.game().music;
		assertTrue(menuMusic.isPlaying());

		GameStage s = play();
		assertTrue(d.game().screen instanceof GameScreen);
		assertSame(s, Gdx.input.getInputProcessor());
		assertNull(d.game().music);
		assertTrue(mainMusic().isPlaying());
		assertTrue(shows("TAP TO JUMP OVER TREE STUMPS ON YOUR WAY!"));
	}

	@Test
	public void soundToggleSwitchesSoundAndMusicOffAndOn() throws Exception {
		menu();
		Music music = d.game().music;
		tap(415, 28);
		assertFalse(ScreenScaler.enabled);
		assertFalse(music.isPlaying());

		tap(415, 28);
		assertTrue(ScreenScaler.enabled);
		assertTrue(music.isPlaying());
		d.frames(3);
		Actor toggle = ((MenuScreen) d.game().screen).stage.getActors().peek();
		assertEquals(1, toggle.getListeners().size);
	}

	@Test
	public void backAsksToQuitNoStaysYesShutsDown() throws Exception {
		menu();
		d.back();
		assertTrue(d.screen().contains(QUIT));
		d.click("No");
		assertFalse(d.screen().contains("dialog:"));
		assertFalse(d.activity.isFinishing());

		d.back();
		d.click("Yes");
		assertTrue(d.activity.isFinishing());
		assertNull(d.game().screenRenderer.atlas);
	}
}
