/*
 * Handles the HUD menu button: a click stops all music and asks the active GameScreen to show the
 * main menu, which replaces the screen.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gartevik.snowman.manager.MusicManager;

class MenuListener extends ClickListener {
	final GameStage stage;

	MenuListener(GameStage gameStage) {
		super();
		stage = gameStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		//STOP MUSIC
		MusicManager.getInstance().stopAll();

		GameScreen.instance.showMainMenu();

		super.clicked(event, x, y);
	}
}
