/*
 * Runs a game stage through the helpers inherited from GameCase: play starts it, get and set reach
 * its fields by name, put places a tagged item, tap and driver feed input and advance frames, and
 * shows checks for a displayed text. Each test changes the stage this way and then asserts on
 * those fields after stepping frames, covering jumping, item pickups and the chaser.
 */
package com.gartevik.snowman.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.snowman.actor.TaggedImage;

import org.junit.Test;

/** A run. */
public class RunTest extends GameCase {
	@Test
	public void aTapJumpsOnlyFromTheGround() throws Exception {
		// The floor is read before any tap, so every later height is measured against the resting
		// position.
		GameStage stage = play();
		Actor player = (Actor) get(stage, "player");
		float floor = player.getY();
		tap(240, 160);
		tap(240, 160); // in the air: no second push
		float top = 0;
		// Sampling the highest Y over 60 frames catches the peak of the one jump; the second tap
		// added nothing to it.
		for (int i = 0; i < 60; i++, driver.frames(1))
			top = Math.max(top, player.getY());
		assertEquals(floor + 121, top, 3); // 550 up against 1200 down
		// After the same frames the player is exactly back on the floor, with no sinking below it.
		assertEquals(floor, player.getY(), 0);

		// Once landed, a tap lifts the player again, so the ground check clears on landing.
		tap(240, 160);
		assertTrue(player.getY() > floor);
	}

	@Test
	public void candyStumpAndBoostTakeEffect() throws Exception {
		GameStage stage = play();
		// The speed is read before the pickup so the candy's effect is measured as a difference.
		float speed = (Float) get(stage, "speed");
		TaggedImage candy = put(stage, 2, "candy");
		driver.frames(1);
		assertEquals(1, get(stage, "coinCount"));
		// The candy adds 5 to the speed and removes itself from the stage within one frame.
		assertEquals(speed + 5, (Float) get(stage, "speed"), 0.1f);
		assertNull(candy.getStage());
		assertTrue(shows("+1"));

		put(stage, 1, "tree");
		driver.frames(1);
		assertTrue(shows("OUCH!!!"));
		assertEquals(5, (Float) get(stage, "speed"), 0); // less 55, held at the floor of 5

		put(stage, 5, "boost");
		driver.frames(1);
		assertTrue(shows("POWER UP!"));
		assertEquals(1, get(stage, "powerUpCount"));
		// The icon is read while the boost is on, so its removal can be checked when the boost
		// ends.
		Actor icon = (Actor) get(stage, "powerIcon");
		assertTrue(icon.getStage() != null);
		// Together with the wait below this brackets the boost's length: still on after 4.8 s, off
		// after 5.1 s.
		driver.waitSeconds(4.8);
		assertTrue((Boolean) get(stage, "powerUpActive"));
		driver.waitSeconds(0.3);
		assertFalse((Boolean) get(stage, "powerUpActive"));
		assertNull(icon.getStage());
	}

	@Test
	public void distanceCountsTheChaseBarFillsAndHurryShowsOnce() throws Exception {
		GameStage stage = play();
		Actor bar = (Actor) get(get(stage, "chaserBar"), "barImage");
		float x = bar.getX();
		driver.waitSeconds(3);
		assertTrue(shows("Distance: 1 M")); // 3 t + 0.45 t^2 (speed grows 3 a second), a tenth
		assertTrue(bar.getX() > x);

		set(stage, "chaserDistance", (Float) get(stage, "distance") - 200); // 100 - 200 / 8.4 > 66
		driver.frames(1);
		assertTrue(shows("Hurry! it's getting closer!"));
		// The wait and the far-then-near chaser below check that the warning is not shown again:
		// the message label ends with no actions queued.
		driver.waitSeconds(6);
		set(stage, "chaserDistance", (Float) get(stage, "distance") - 600);
		driver.frames(1);
		set(stage, "chaserDistance", (Float) get(stage, "distance") - 200);
		driver.frames(1);
		assertEquals(0, ((Actor) get(stage, "messageLabel")).getActions().size);
	}
}
