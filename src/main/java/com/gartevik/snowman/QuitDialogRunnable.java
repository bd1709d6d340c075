/*
 * On the UI thread, shows a cancelable quit dialog whose Yes shuts the activity down and whose No
 * dismisses it, then shows the promotion.
 */
package com.gartevik.snowman;

class QuitDialogRunnable implements Runnable {
	final ActivityHandler parent;

	QuitDialogRunnable (ActivityHandler handler) {
		parent = handler;
	}

	@Override
	public void run() {
		parent.activity.dialogBuilder
			.setMessage("Do you want to Quit the game now?")
			.setCancelable(true)
			.setPositiveButton("Yes",
					new QuitYesClickListener(this))
			.setNegativeButton("No",
					new QuitNoClickListener(this))
			.show();
		
		parent.activity.adManager.showXplodePromotion();
	}
}
