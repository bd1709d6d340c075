package com.gartevik.snowman;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the dialog matching each message code from SnowmanActivity on the UI thread; unknown codes
 * are ignored.
 */
class ActivityHandler extends Handler {
	final SnowmanActivity activity;
	
	ActivityHandler (SnowmanActivity snowmanActivity) {
		activity = snowmanActivity;
	}
	
	 @Override
     public void handleMessage(Message msg) 
     {
		 
		 
		 switch (msg.what) {
		 	case 3: // upgrade
			 {
				 activity.runOnUiThread(new UpgradeDialogRunnable(this));		 	
				 break;
			 }
		 	case 2: // update
			 {
				 activity.runOnUiThread(new UpdateDialogRunnable(this));		 	
				 break;
			 }
		 	case 4: // quit
			 {
				 // With directory_exit on, quit shows the interstitial and the promotion instead of the quit dialog.
				 if (activity.adManager.directoryExit) {
					 activity.adManager.showInterstitial();
					 activity.adManager.showXplodePromotion();
				 } else {
					 activity.runOnUiThread(new QuitDialogRunnable(this));
				 }
				 break;
			 }
		 }
     }
}
