package com.gartevik.snowman.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install-referrer broadcast and sends its "referrer" extra to the stats server.
 */
public class ReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new ReferrerTask().execute(intent.getStringExtra("referrer"));
	}
}
