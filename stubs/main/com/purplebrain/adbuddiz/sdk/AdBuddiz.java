// Stand-in for the AdBuddiz SDK: showAd shows a plain placeholder dialog instead of a full-screen
// ad from the network, and counts the shows asked of it.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AdBuddiz {
	public static int shows;

	public static void showAd(Activity activity) {
		shows++;
		new AlertDialog.Builder(activity)
			.setMessage("ADBUDDIZ AD")
			.setPositiveButton("Close", null)
			.show();
	}
}
