package com.gartevik.snowman.screen;

/**
 * Allows the tap-to-restart once the restart delay timer after the end runs out.
 */
class AllowRestartListener implements Runnable {
	final GameStage stage;

	AllowRestartListener(GameStage gameStage) {
		stage = gameStage;
	}

	@Override
	public void run() {
		stage.canRestart = true;
	}
}
