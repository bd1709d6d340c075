/*
 * Fetches ad and update settings in the background from a stats service and applies them to the
 * session's AdManager and to UpdateManager. The reply body is read as key=value pairs joined by
 * "&". The keys are matched without regard to case and each one sets its own field, so when a key
 * repeats the later value wins. Once every pair is read, UpdateManager decides on an update
 * dialog, but only if a positive version arrived.
 */
package com.gartevik.snowman.manager;

import android.os.AsyncTask;

import com.badlogic.gdx.Gdx;
import com.gartevik.snowman.session.SessionData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class EventConfigTask extends AsyncTask<SessionData, Void, Void> {

	private AdManager adConfig;
	
	@Override
	protected Void doInBackground(SessionData... data) {
		return this.fetchConfig(data);
	}

	/**
	 * Reads the device id, model and version from the first SessionData and takes its adManager
	 * as the ad settings to overwrite. This runs on the AsyncTask background thread, so those
	 * fields are written off the render thread.
	 */
	protected Void fetchConfig(SessionData... data) {
		
		String udid 		= data[0].deviceId;
		String deviceName 	= data[0].deviceModel;
		String version		= data[0].appVersion;
		adConfig    		= data[0].adManager;
		
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Only the model is URL-encoded. The random rnd value makes each request URL distinct.
			// The snowman.stats system property can replace the base address.
			String url = System.getProperty("snowman.stats", "https://stats.example") + "/ios/event.php?app_id=11&udid=" + udid + "&model="
                    + URLEncoder.encode("Android " + deviceName) + "&version=" + version + "&rnd=" + Math.random();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String lineSeparator = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				sb.append(line + lineSeparator);
			}
			reader.close();
            // Taking out the newlines leaves the whole reply as one string, so pairs may be split
            // across lines of the response.
            String body = sb.toString().replaceAll("\n", "").replaceAll("\r", "");
            Boolean forceUpdate = false;
            // An empty reply leaves every setting and the update state untouched.
            if(body.length()  > 0 ) {
                String pairs[] = body.split("&");
                int newVersion = 0;
                for (int i = 0; i < pairs.length; i++) {
                    // A pair with no "=" leaves pair[1] missing. The resulting exception ends the
                    // loop in the catch below, so later pairs and the update check are skipped,
                    // though values already applied stay set.
                    String pair[] = pairs[i].split("=");
                    if(pair[0].equalsIgnoreCase("ad_type")) adConfig.adProvider	= pair[1].trim();
                    if(pair[0].equalsIgnoreCase("version")){
                        // A value that is not a number throws NumberFormatException, which ends
                        // parsing in the same way.
                        newVersion = Integer.valueOf(pair[1].trim());
                        UpdateManager.getInstance().remoteVersion = newVersion;
                    }
                    if(pair[0].equalsIgnoreCase("force_update")){
                        // Only the value 1 means true. The flag is used after the loop, so its
                        // place relative to "version" in the reply does not matter.
                        forceUpdate	= Integer.valueOf(pair[1].trim())==1?true:false;
                    }
                    if(pair[0].equalsIgnoreCase("directory_exit")){
                        if(Integer.valueOf(pair[1].trim())==1){
                            adConfig.directoryExit = true;
                        } else {
                            adConfig.directoryExit = false;

                        }
                    }
                    if(pair[0].equalsIgnoreCase("hide_ad")){

                        if(Integer.valueOf(pair[1].trim())==1){
                            adConfig.adsDisabled = true;
                        } else {
                            adConfig.adsDisabled = false;
                        }
                    }
                    if(pair[0].equalsIgnoreCase("hide_ad_buddiz")){

                        if(Integer.valueOf(pair[1].trim())==1){
                            adConfig.adbuddizHidden = true;
                        } else {
                            adConfig.adbuddizHidden = false;
                        }
                    }
                    if(pair[0].equalsIgnoreCase("admobe_key"))
                     {
                        adConfig.bannerUnitId = pair[1].trim();
                        adConfig.reloadBanner();
                     }
                    if(pair[0].equalsIgnoreCase("i_admobe_key"))
                     {
                        adConfig.interstitialUnitId = pair[1].trim();
                        adConfig.reloadInterstitial();
                     }
                    if(pair[0].equalsIgnoreCase("prime_ad_percentage")) adConfig.interstitialChance = Integer.parseInt(pair[1].trim());
					if(pair[0].equalsIgnoreCase("xplode")){
						if(Integer.valueOf(pair[1].trim())==1){
							adConfig.xplodeOn = true;
						}else{
							adConfig.xplodeOn = false;
						}
						// Saves the flag in the "SNOWMAN" preferences so it outlasts this session.
						Gdx.app.getPreferences("SNOWMAN").putBoolean("isXplodeOn",adConfig.xplodeOn).flush();
					}

                }
                
                // For the reply "version=5&force_update=1", remoteVersion becomes 5 and
                // setForceUpdate(true) runs. With no version key, newVersion stays 0 and no dialog
                // is considered.
                if (newVersion > 0) UpdateManager.getInstance().setForceUpdate(forceUpdate);
               
            }

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the connection, and with it the response stream, on every path.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
