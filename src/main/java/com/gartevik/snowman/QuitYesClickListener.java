/*
 * Handles the quit dialog's Yes button by shutting the activity down, which releases game
 * resources, and then cancelling the dialog.
 */
package com.gartevik.snowman;

import android.content.DialogInterface;

class QuitYesClickListener implements DialogInterface.OnClickListener {
	final QuitDialogRunnable parent;
	
	QuitYesClickListener (QuitDialogRunnable dialogRunnable) {
		parent = dialogRunnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		parent.parent.activity.shutdown();
		dialog.cancel();	
	}
}
