// Stand-in for Google Mobile Ads' banner AdView: a plain labelled placeholder that names its ad
// unit. loadAd loads nothing from a network; it tells the listener after LOAD_MILLIS, the time a
// network round trip would take, and counts the loads asked of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	static final long LOAD_MILLIS = 1000;

	private String adUnitId;
	private AdListener listener;
	private boolean destroyed;
	public int loads;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 235, 120));
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * density));
		setHeight((int) (size.height * density));
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
		setText("AD BANNER " + id);
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		loads++;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onAdLoaded();
				}
			}
		}, LOAD_MILLIS);
	}

	public void destroy() {
		destroyed = true;
	}
}
