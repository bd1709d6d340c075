/*
 * Reports an install referrer to the stats service with a background GET request. Both the
 * response and any failure are ignored.
 */
package com.gartevik.snowman.manager;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ReferrerTask extends  AsyncTask<String, Void, Void>{

    @Override
    protected Void doInBackground(String... referrer) {

        return this.sendReferrer(referrer);
    }

    protected Void sendReferrer(String... referrers) {
        String referrer = referrers[0];
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // The referrer is URL-encoded. The snowman.stats system property can replace the base
            // address.
            String url = System.getProperty("snowman.stats", "https://stats.example") + "/ios/referer_api.php?ref="+ URLEncoder.encode(referrer) + "&app_id=11";
            httpClient.execute(new HttpGet(url));

        } catch (Exception e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;

    }

}
