/*
 * Handles the upgrade dialog's No button by cancelling the dialog without opening the store.
 */
package com.gartevik.snowman;

import android.content.DialogInterface;

class UpgradeNoClickListener implements DialogInterface.OnClickListener {
	final UpgradeDialogRunnable parent;
	
	UpgradeNoClickListener (UpgradeDialogRunnable dialogRunnable) {
		parent = dialogRunnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();	
	}
}
