/*
 * Handles the HUD refresh button: a click hides any ad and restarts the round at once, without
 * checking gameEnded or canRestart.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartListener extends ClickListener {
	final GameStage stage;

	RestartListener(GameStage gameStage) {
		super();
		stage = gameStage;
		
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		if (GameScreen.instance.game.adManager != null) {
			GameScreen.instance.game.adManager.setVisible(false);
		}
		
	    stage.restart();
		super.clicked(event, x, y);
	}
}
