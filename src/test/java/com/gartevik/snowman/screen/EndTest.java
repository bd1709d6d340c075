/*
 * Plays a run to its end through GameCase and checks the score dialog's totals, the stored best
 * score, and when taps, RESTART and MENU act on an ended run. Counts are written by reflection,
 * and end makes the chaser catch up in a single frame.
 */
package com.gartevik.snowman.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** The end of a run. */
public class EndTest extends GameCase {
	@Test
	public void theScoreDialogTotalsAndTheBestIsReplacedOnlyByAHigherOne() throws Exception {
		GameStage stage = play();
		SharedPreferences pref = driver.activity.getSharedPreferences("SNOWMAN", Context.MODE_PRIVATE);
		// The best score is stored as a string. 300 lies between the two totals, so the first run
		// keeps it and the second replaces it.
		pref.edit().putString("survivalMaxScore", "300").commit();
		set(stage, "coinCount", 12);
		set(stage, "powerUpCount", 1);
		set(stage, "distance", 2350f);
		end(stage);
		String screen = driver.screen();
		// Distance 2350 shows as 235; with one boost, 12 candies total 297 and 20 candies total
		// 305, so each candy adds one point.
		assertTrue(screen, screen.contains("CANDY COLLECTED:        12") && screen.contains("POWER BOOSTS:        1")
				&& screen.contains("DISTANCE TRAVELED:        235") && screen.contains("TOTAL SCORE:  297"));
		assertEquals("300", pref.getString("survivalMaxScore", null));

		tap(55, 295); // RESTART
		set(stage, "coinCount", 20);
		set(stage, "powerUpCount", 1);
		set(stage, "distance", 2350f);
		end(stage);
		assertTrue(shows("TOTAL SCORE:  305"));
		assertEquals("305", pref.getString("survivalMaxScore", null));
	}

	@Test
	public void aTapRestartsOnlyAfterThreeSecondsTheButtonsAtOnce() throws Exception {
		GameStage stage = play();
		Actor dialog = (Actor) get(stage, "scoreDialog");
		end(stage);
		// At 2.8 seconds a tap in the middle is ignored; at 3.0 seconds it restarts the run.
		driver.waitSeconds(2.8);
		tap(240, 160);
		assertTrue((Boolean) get(stage, "gameEnded"));
		driver.waitSeconds(0.2);
		tap(240, 160);
		assertFalse((Boolean) get(stage, "gameEnded"));
		assertNull(dialog.getStage());
		assertTrue(shows("TAP TO JUMP OVER THINGS ON YOUR WAY!"));

		end(stage);
		tap(55, 295); // RESTART
		assertFalse((Boolean) get(stage, "gameEnded"));
		// 3.5 seconds pass in the new run, so the next end's timer would already have expired if
		// it carried over.
		driver.waitSeconds(3.5);
		end(stage);
		tap(240, 160); // the timer of the end before no longer counts
		assertTrue((Boolean) get(stage, "gameEnded"));

		tap(435, 295); // MENU
		assertTrue(driver.game().screen instanceof MenuScreen);
		// MENU leaves no game music and stops the main track.
		assertNull(driver.game().music);
		assertFalse(mainMusic().isPlaying());
	}
}
