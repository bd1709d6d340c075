/*
 * Handles the quit dialog's No button by cancelling the dialog, so the game keeps running.
 */
package com.gartevik.snowman;

import android.content.DialogInterface;

class QuitNoClickListener implements DialogInterface.OnClickListener {
	final QuitDialogRunnable parent;
	
	QuitNoClickListener (QuitDialogRunnable dialogRunnable) {
		parent = dialogRunnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();	
	}
}
