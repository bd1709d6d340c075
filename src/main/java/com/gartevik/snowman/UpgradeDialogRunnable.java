/*
 * On the UI thread, shows an upgrade dialog that cannot be cancelled; Yes queues the store page on
 * the game listener and No closes the dialog.
 */
package com.gartevik.snowman;

class UpgradeDialogRunnable implements Runnable {
	final ActivityHandler parent;

	UpgradeDialogRunnable (ActivityHandler handler) {
		parent = handler;
	}
	
	public void run() {
		parent.activity.dialogBuilder
		.setMessage("There is a new update availible for SnowMan! Do you want to upgrade?")
			.setCancelable(false)
			.setPositiveButton("Yes", new UpgradeYesClickListener(this))
			.setNegativeButton("No",
					new UpgradeNoClickListener(this)).show();
	}
}
