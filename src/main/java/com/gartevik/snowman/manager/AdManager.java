package com.gartevik.snowman.manager;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.gartevik.snowman.SnowmanActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.quaderia.sdk.internal.Pack;

import java.util.Random;

/**
 * Holds the ad settings that EventConfigTask writes and shows the banner and the interstitials.
 * Views are only touched on the UI thread.
 */
public class AdManager {

	private final SnowmanActivity activity;
	private AdView banner;
	private InterstitialAd interstitial;
	private final Random random = new Random();
	/** What the game last asked for with setVisible; the banner starts wanted, on the menu. */
	private boolean bannerWanted = true;

	/** ad_type: the network whose interstitial showInterstitial shows ("admob" or "adbuddiz"). */
	public String adProvider = "admob";
	/** hide_ad */
	public boolean adsDisabled = false;
	/** hide_ad_buddiz */
	public boolean adbuddizHidden = false;
	/** directory_exit: Back shows the promotions instead of the quit dialog. */
	public boolean directoryExit = false;
	public String bannerUnitId = "snowman-banner";
	public String interstitialUnitId = "snowman-interstitial";
	/** prime_ad_percentage: the chance in percent that showInterstitial shows an interstitial. */
	public int interstitialChance = 100;
	public boolean xplodeOn = false;

	public AdManager(SnowmanActivity snowmanActivity) {
		activity = snowmanActivity;
	}

	/**
	 * Runs after the game view is in rootLayout, so the banner lies above it, at the bottom. The
	 * promotion SDK starts with the handle and secret that the manifest's meta-data give.
	 */
	public void initAds() {
		xplodeOn = Gdx.app.getPreferences("SNOWMAN").getBoolean("isXplodeOn", false);
		loadBanner();
		loadInterstitial();
		try {
			Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Pack.initialize(activity, meta.getString("com.quaderia.sdk.APP_HANDLE"),
					meta.getString("com.quaderia.sdk.APP_SECRET"));
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	private void loadBanner() {
		banner = new AdView(activity);
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId(bannerUnitId);
		banner.setVisibility(View.GONE);
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showBanner();
			}
		});
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		activity.rootLayout.addView(banner, params);
		banner.loadAd(new AdRequest.Builder().build());
	}

	/** The banner shows once loaded, while the game wants it and ads are not turned off. */
	private void showBanner() {
		if (banner != null) {
			banner.setVisibility(bannerWanted && !adsDisabled ? View.VISIBLE : View.GONE);
		}
	}

	/** Called from the render thread. */
	public void setVisible(final boolean visible) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerWanted = visible;
				showBanner();
			}
		});
	}

	/** Called from EventConfigTask's background thread when admobe_key brings a new unit id. */
	public void reloadBanner() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				destroyBanner();
				loadBanner();
			}
		});
	}

	/** Called from EventConfigTask's background thread when i_admobe_key brings a new unit id. */
	public void reloadInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadInterstitial();
			}
		});
	}

	public void destroyBanner() {
		if (banner != null) {
			banner.destroy();
			activity.rootLayout.removeView(banner);
			banner = null;
		}
	}

	/**
	 * Shows the interstitial of the network that adProvider names, with the chance that
	 * interstitialChance gives, unless ads are off.
	 */
	public void showInterstitial() {
		if (adsDisabled || random.nextInt(100) >= interstitialChance) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("adbuddiz".equalsIgnoreCase(adProvider)) {
					if (!adbuddizHidden) {
						AdBuddiz.showAd(activity);
					}
				} else if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	/** Shows the promotion SDK's promotion for the default breakpoint, unless xplode is off. */
	public void showXplodePromotion() {
		if (xplodeOn) {
			Pack.showPromotion(activity, null);
		}
	}

	private void loadInterstitial() {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(interstitialUnitId);
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
