/*
 * Starts the game through GameDriver and checks the first screens: the game view is the root
 * layout's first child and is shown, the splash is current, and the menu is current after three
 * seconds of game time.
 */
package com.gartevik.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartevik.snowman.host.GameDriver;
import com.gartevik.snowman.screen.MenuScreen;
import com.gartevik.snowman.screen.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private GameDriver driver;

	@After
	public void close() {
		if (driver != null)
			driver.close();
	}

	@Test
	public void startsOnTheSplashAndReachesTheMenu() throws Exception {
		driver = GameDriver.start();
		assertTrue(driver.graphics.getView().isShown());
		assertEquals(driver.graphics.getView(), driver.activity.rootLayout.getChildAt(0));
		assertTrue(driver.game().screen instanceof SplashScreen);

		driver.waitSeconds(3);

		assertEquals(MenuScreen.class, driver.game().screen.getClass());
	}
}
