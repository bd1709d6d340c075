/*
 * Handles the upgrade dialog's Yes button by queuing a store-opening task on the game listener,
 * which runs it at the start of the next frame.
 */
package com.gartevik.snowman;

import android.content.DialogInterface;

class UpgradeYesClickListener implements DialogInterface.OnClickListener {

	final UpgradeDialogRunnable parent;

	UpgradeYesClickListener (UpgradeDialogRunnable dialogRunnable) {
		parent = dialogRunnable;
	}

	public void onClick(DialogInterface dialog, int id){
		// if this button is clicked, take to the market
		System.out.println("Taking to market");
		parent.parent.activity.gameListener.postRunnable(new MarketOpenRunnable(this));
	}
}
