/*
 * Opens the app's store page through the game listener, after the upgrade dialog's Yes posts it.
 */
package com.gartevik.snowman;

class MarketOpenRunnable implements Runnable {
	final UpgradeYesClickListener parent;

	MarketOpenRunnable (UpgradeYesClickListener clickListener) {
		parent = clickListener;
	}
	
	@Override
	public void run() {
		parent.parent.parent.activity.gameListener.openMarket();
	}

}
