package com.gartevik.snowman.screen;

/**
 * Ends the power-up when the power-up timer runs out.
 */
class PowerUpEndListener implements Runnable {
	final GameStage stage;

	PowerUpEndListener(GameStage gameStage) {
		stage = gameStage;
	}

	@Override
	public void run() {
		stage.resetPowerUp();
	}
}
