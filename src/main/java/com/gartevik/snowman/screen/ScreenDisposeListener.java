package com.gartevik.snowman.screen;

/**
 * Ends the power-up when the spawn timer runs out.
 */
class ScreenDisposeListener implements Runnable {
	final GameStage stage;

	ScreenDisposeListener(GameStage s) {
		stage = s;
	}

	@Override
	public void run() {
		stage.resetPowerUp();
	}
}
