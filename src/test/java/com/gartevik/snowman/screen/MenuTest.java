/*
 * Checks the menu's controls through GameCase: Play switches to a run and from the menu music to
 * the main track, the sound toggle switches both sound and music off and on, and Back asks whether
 * to quit.
 */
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

/** The menu. */
public class MenuTest extends GameCase {
	private static final String QUIT = "dialog: \"Do you want to Quit the game now?\" [Yes] [No]";

	@Test
	public void playStartsARunWithTheMainMusic() throws Exception {
		menu();
		Music menuMusic = driver.game().music;
		assertTrue(menuMusic.isPlaying());

		GameStage stage = play();
		assertTrue(driver.game().screen instanceof GameScreen);
		assertSame(stage, Gdx.input.getInputProcessor());
		assertNull(driver.game().music);
		assertTrue(mainMusic().isPlaying());
		assertTrue(shows("TAP TO JUMP OVER TREE STUMPS ON YOUR WAY!"));
	}

	@Test
	public void soundToggleSwitchesSoundAndMusicOffAndOn() throws Exception {
		menu();
		Music music = driver.game().music;
		// Stage point 415,28 is the sound toggle.
		tap(415, 28);
		assertFalse(ScreenScaler.soundEnabled);
		assertFalse(music.isPlaying());

		tap(415, 28);
		assertTrue(ScreenScaler.soundEnabled);
		assertTrue(music.isPlaying());
		driver.frames(3);
		// After a few frames the toggle, the stage's last actor, still has one listener, so
		// toggling twice does not stack listeners.
		Actor toggle = ((MenuScreen) driver.game().screen).stage.getActors().peek();
		assertEquals(1, toggle.getListeners().size);
	}

	@Test
	public void backAsksToQuitNoStaysYesShutsDown() throws Exception {
		menu();
		driver.back();
		assertTrue(driver.screen().contains(QUIT));
		driver.click("No");
		assertFalse(driver.screen().contains("dialog:"));
		assertFalse(driver.activity.isFinishing());

		driver.back();
		driver.click("Yes");
		assertTrue(driver.activity.isFinishing());
		// Yes finishes the activity and frees the atlas.
		assertNull(driver.game().atlasManager.atlas);
	}
}
