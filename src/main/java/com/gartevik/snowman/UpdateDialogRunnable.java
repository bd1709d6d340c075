/*
 * On the UI thread, shows a dialog that cannot be cancelled, whose only button, OK, leads to the
 * store page.
 */
package com.gartevik.snowman;

class UpdateDialogRunnable implements Runnable {
	final ActivityHandler parent;

	UpdateDialogRunnable (ActivityHandler handler) {
		parent = handler;
	}
	
	public void run() {
		parent.activity.dialogBuilder
			.setMessage("New Update of SnowMan is availlible, please download it to proceed")
			.setCancelable(false)
			.setPositiveButton("OK",
					new UpdateDialogClickListener(this))
			.show();

	}
}
