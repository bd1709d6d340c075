// Stand-in for the Giftiz SDK's activity hooks (obfuscated d): a(Activity) on resume, b(Activity)
// on pause. It records the activity last resumed and paused, and how often each was called, and prints each call.
package com.purplebrain.giftiz.sdk;

import android.app.Activity;

public class d {
	public static Activity resumed;
	public static Activity paused;
	public static int resumes;
	public static int pauses;

	public static void a(Activity activity) {
		resumed = activity;
		resumes++;
		System.out.println("[giftiz] resume " + activity.getClass().getSimpleName());
	}

	public static void b(Activity activity) {
		paused = activity;
		pauses++;
		System.out.println("[giftiz] pause " + activity.getClass().getSimpleName());
	}
}
