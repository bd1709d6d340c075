/*
 * Handles the update dialog's OK button by posting a store-opening task to the game listener,
 * which runs it on the render thread at the next frame.
 */
package com.gartevik.snowman;

import android.content.DialogInterface;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable parent;
	
	UpdateDialogClickListener (UpdateDialogRunnable dialogRunnable) {
		parent = dialogRunnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// if this button is clicked, take to the market
		System.out.println("Taking to market");
		parent.parent.activity.gameListener.postRunnable(new MarketLaunchRunnable(this));
	}
}
