package com.gartevik.snowman;

class MarketOpenRunnable implements Runnable {
	final UpgradeYesClickListener parent;

	MarketOpenRunnable (UpgradeYesClickListener p) {
		parent = p;
	}
	
	@Override
	public void run() {
		parent.parent.parent.activity.gameListener.openMarket();
	}

}
