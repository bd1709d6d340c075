/*
 * Opens the app's store page through the game listener, after the update dialog's button posts it.
 */
package com.gartevik.snowman;

class MarketLaunchRunnable implements Runnable {
	final UpdateDialogClickListener parent;

	MarketLaunchRunnable (UpdateDialogClickListener clickListener) {
		parent = clickListener;
	}
	
	@Override
	public void run() {
		parent.parent.parent.activity.gameListener.openMarket();
	}

}
