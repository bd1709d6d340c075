package com.gartevik.snowman.screen;

/**
 * Allows the tap-to-restart once the effect timer after the end runs out.
 */
class ScreenFlagListener implements Runnable {
	final GameStage stage;

	ScreenFlagListener(GameStage s) {
		stage = s;
	}

	@Override
	public void run() {
		stage.canRestart = true;
	}
}
