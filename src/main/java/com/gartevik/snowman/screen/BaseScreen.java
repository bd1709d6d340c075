package com.gartevik.snowman.screen;

import com.gartevik.snowman.GameListener;

/**
 * A screen of the game; GameListener forwards its lifecycle to the current one.
 */
public abstract class BaseScreen {

	public GameListener game;

	public BaseScreen(GameListener game) {
		this.game = game;
	}

	public abstract void render(float delta);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
