/*
 * Singleton that holds the local and remote version numbers and asks the activity to show an
 * update or an upgrade dialog.
 */
package com.gartevik.snowman.manager;

import com.gartevik.snowman.SnowmanActivity;

public class UpdateManager {


    private static UpdateManager instance;
	public Boolean forceUpdate = false;
	public int remoteVersion;
	public int localVersion;
	public SnowmanActivity activity;
	

	private UpdateManager() {
	}
	
	public void setActivity(SnowmanActivity activity){
		this.activity = activity;
	}
	
	/**
	 * The activity must be set by then. With local 3 and remote 5, force true shows the update
	 * dialog and false shows the upgrade dialog. With equal versions nothing is shown.
	 */
	public void setForceUpdate (Boolean force) {
		forceUpdate = force;
		// check versions and launch update dialog
		if (localVersion < remoteVersion) {
			if (this.forceUpdate) {
				activity.showUpdateDialog();
			} else {
				activity.showUpgradeDialog();
			}
		}		
	}
	
	public static synchronized UpdateManager getInstance() {
		if (instance == null) { 
			instance = new UpdateManager(); 
		}
		return instance;
	}	
	
}
