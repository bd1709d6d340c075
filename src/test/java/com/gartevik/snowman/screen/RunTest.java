package com.gartevik.snowman.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.snowman.a.TaggedImage;

import org.junit.Test;

/** Issue 3, job 3: a run. */
public class RunTest extends GameCase {
	@Test
	public void aTapJumpsOnlyFromTheGround() throws Exception {
		GameStage s = play();
		Actor player = (Actor) get(s, "player");
		float floor = player.getY();
		tap(240, 160);
		tap(240, 160); // in the air: no second push
		float top = 0;
		for (int i = 0; i < 60; i++, d.frames(1))
			top = Math.max(top, player.getY());
		assertEquals(floor + 121, top, 3); // 550 up against 1200 down
		assertEquals(floor, player.getY(), 0);

		tap(240, 160);
		assertTrue(player.getY() > floor);
	}

	@Test
	public void candyStumpAndBoostTakeEffect() throws Exception {
		GameStage s = play();
		float speed = (Float) get(s, "speed");
		TaggedImage candy = put(s, 2, "candy");
		d.frames(1);
		assertEquals(1, get(s, "coinCount"));
		assertEquals(speed + 5, (Float) get(s, "speed"), 0.1f);
		assertNull(candy.getStage());
		assertTrue(shows("+1"));

		put(s, 1, "tree");
		d.frames(1);
		assertTrue(shows("OUCH!!!"));
		assertEquals(5, (Float) get(s, "speed"), 0); // less 55, held at the floor of 5

		put(s, 5, "boost");
		d.frames(1);
		assertTrue(shows("POWER UP!"));
		assertEquals(1, get(s, "powerUpCount"));
		Actor icon = (Actor) get(s, "powerIcon");
		assertTrue(icon.getStage() != null);
		d.waitSeconds(4.8);
		assertTrue((Boolean) get(s, "powerUpActive"));
		d.waitSeconds(0.3);
		assertFalse((Boolean) get(s, "powerUpActive"));
		assertNull(icon.getStage());
	}

	@Test
	public void distanceCountsTheChaseBarFillsAndHurryShowsOnce() throws Exception {
		GameStage s = play();
		Actor bar = (Actor) get(get(s, "healthBar"), "barImage");
		float x = bar.getX();
		d.waitSeconds(3);
		assertTrue(shows("Distance: 1 M")); // 3 t + 0.45 t^2 (speed grows 3 a second), a tenth
		assertTrue(bar.getX() > x);

		set(s, "offsetZ", (Float) get(s, "distance") - 200); // 100 - 200 / 8.4 > 66
		d.frames(1);
		assertTrue(shows("Hurry! it's getting closer!"));
		d.waitSeconds(6);
		set(s, "offsetZ", (Float) get(s, "distance") - 600);
		d.frames(1);
		set(s, "offsetZ", (Float) get(s, "distance") - 200);
		d.frames(1);
		assertEquals(0, ((Actor) get(s, "messageLabel")).getActions().size);
	}
}
