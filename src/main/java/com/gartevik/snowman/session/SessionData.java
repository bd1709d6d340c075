package com.gartevik.snowman.session;

import com.gartevik.snowman.manager.AdManager;

/**
 *
 * Class to hold data about the session.
 *
 */
public class SessionData {
	
	 
	/**
	 * Text fields start as empty strings rather than null; adManager starts null.
	 */
	public String deviceId="";
	public String deviceModel="";
	public String appVersion="";
	public AdManager adManager;
	

}
