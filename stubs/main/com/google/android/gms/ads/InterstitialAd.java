// Stand-in for Google Mobile Ads' InterstitialAd: loads nothing from a network (it is ready after
// AdView.LOAD_MILLIS) and shows a plain placeholder dialog naming its ad unit. It counts the
// loads and shows asked of it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Activity activity;
	private String adUnitId;
	private boolean loaded;
	public int loads;
	public int shows;

	public InterstitialAd(Activity activity) {
		this.activity = activity;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		loads++;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		}, AdView.LOAD_MILLIS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shows++;
		new AlertDialog.Builder(activity)
			.setMessage("INTERSTITIAL AD " + adUnitId)
			.setPositiveButton("Close", null)
			.show();
	}
}
