/*
 * Hosts the game in a full-screen landscape libGDX view inside a relative layout, with ads set up
 * by the ad manager. onCreate reads the version code, installs a crash reporter, sets the screen
 * scale and starts an event config task with device and version data. Dialog requests are sent to
 * the handler as message codes, which it turns into update, upgrade and quit dialogs on the UI
 * thread. The back key asks to quit on any screen but the game screen, and shutdown releases
 * assets, sound and ads before finishing.
 */
package com.gartevik.snowman;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.purplebrain.giftiz.sdk.d;
import com.gartevik.snowman.session.SessionData;
import com.gartevik.snowman.manager.AdManager;
import com.gartevik.snowman.manager.EventConfigTask;
import com.gartevik.snowman.manager.FontManager;
import com.gartevik.snowman.manager.MusicManager;
import com.gartevik.snowman.manager.SoundManager;
import com.gartevik.snowman.manager.UpdateManager;
import com.gartevik.snowman.screen.GameScreen;

public class SnowmanActivity extends AndroidApplication {

	GameListener gameListener;
	public AdManager adManager;
	public int versionCode;
	public RelativeLayout rootLayout;

	/**
	 * These codes must match the cases in ActivityHandler: 2 is update, 3 is upgrade and 4 is
	 * quit.
	 */
	private final int msgUpdate = 2;
	private final int msgUpgrade = 3;
	private final int msgQuit = 4;
	
	public AlertDialog.Builder dialogBuilder;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		adManager = new AdManager(this);
		
		//get version
		int verCode = 1;
		// If the package lookup fails, verCode stays at 1.
		try {
			verCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		this.versionCode = verCode;
		
		// hand the activity and version to the update manager
		UpdateManager.getInstance().setActivity(this);
		UpdateManager.getInstance().localVersion = verCode;
		
		{
			// Save crash logs locally and upload them to the report server
			String reportUrl = new String(System.getProperty("snowman.reports", "http://crashreports.example") + "/ios/error_reporter.php");
			// System properties can override both locations; if the crash log folder is missing,
			// the file save fails and only prints its error.
			String crashlogPath = new String(System.getProperty("snowman.crashlog", "/sdcard/gamelog"));
			
			// Installed before the views so failures in the rest of setup are reported too.
			// CrashReporter chains to the handler that was default when it was built; a second
			// one, when the activity is created again, replaces the first.
			Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(crashlogPath, reportUrl, verCode));
		}
		
		//setup alerts
		dialogBuilder = new AlertDialog.Builder(this);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


		// Sets the shared static scale factors from the display size before the game listener and
		// its screens are created.
		ScreenScaler.selectScreenSize(this);

		rootLayout = new RelativeLayout(this);
		
		gameListener = new GameListener(this);
		
		View gameView = initializeForView(gameListener);
		rootLayout.addView(gameView);
		
		// Ads are set up after the game view is in the root layout and before that layout becomes
		// the content view.
		adManager.initAds();
		setContentView(rootLayout);
		
		//send device id, model and version to the event config task
		String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
		String deviceName = Build.MODEL;
		// Device ID, model and version are passed with the ad manager to EventConfigTask.
		SessionData sessionData = new SessionData();
		sessionData.deviceId = deviceID;
		sessionData.deviceModel = deviceName;
		sessionData.appVersion = Integer.toString(verCode);
		sessionData.adManager = adManager;
		(new EventConfigTask()).execute(sessionData);
	}

	private Tracker analyticsTracker;

	/**
	 * Built on the first call and reused; synchronized so that concurrent first calls build only
	 * one tracker.
	 */
	synchronized public Tracker getTracker() {
		if (analyticsTracker == null) {
			analyticsTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
			analyticsTracker.c(true);
		}
		return analyticsTracker;
	}

	@Override
	protected void onPause() {
		// The screen can be null before the listener's create has run, so it is checked first.
		if (gameListener.screen != null) {
			gameListener.screen.pause();
		}

		super.onPause();
		d.b(this);
		
	}

	@Override
	protected void onResume() {
		if (gameListener.screen != null) {
			gameListener.screen.resume();
		}

		super.onResume();
		d.a(this);
	}
	
    /**
     * Built as a field while the activity is constructed, so the handler is bound to the looper of
     * that thread.
     */
    protected Handler handler = new ActivityHandler (this);

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			// During the game screen, back is left unhandled so other handlers get it; on any
			// other screen it queues the quit dialog and consumes the key.
			if (gameListener.screen instanceof GameScreen) {
				return false;
			} else {
				handler.sendEmptyMessage(msgQuit);
				return true;
			}
		}

		return super.onKeyDown(keycode, e);

	}

	/**
	 * Releases atlases, fonts, music, the banner and sounds before finishing. Stopping and
	 * disposing the music each swallow their own failures, so the remaining steps still run.
	 */
	public void shutdown() {
		gameListener.atlasManager.dispose();
		FontManager.getInstance().dispose();
		if (gameListener.music != null) {
			try {
				gameListener.music.stop();
			} catch (Exception e) {

			}
			try {
				gameListener.music.dispose();
			} catch (Exception e2) {

			}
		}

		adManager.destroyBanner();
		
		SoundManager.getInstance().releaseSounds();
		MusicManager.getInstance().dispose();
		
		finish();
	}

	/**
	 * These only post a message, so they can be called from any thread, and the dialog is still
	 * built on the UI thread.
	 */
	public void showUpgradeDialog() {
		handler.sendEmptyMessage(msgUpgrade);
	}

	public void showUpdateDialog() {
		handler.sendEmptyMessage(msgUpdate);
	}

	public void showQuitDialog() {
		handler.sendEmptyMessage(msgQuit);
	}
}
