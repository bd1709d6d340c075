package com.gartevik.snowman.timer;

/**
 * Something advanced once per frame by GameStage.
 */
public interface Tickable {

	public void update(float delta);

	public void stop();
}
