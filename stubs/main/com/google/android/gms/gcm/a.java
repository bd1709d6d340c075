// Stand-in for a device's Google Cloud Messaging client (GoogleCloudMessaging, called under its shrunk name a): a
// registration token made once per sender id and kept in this stand-in's own SharedPreferences. No network.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public final class a {

    private static final String PREFS = "com.google.android.gms.gcm.standin";

    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static a a(Context context) {
        return new a(context.getApplicationContext());
    }

    /** register: the token for these sender ids, made on first request */
    public String a(String... senderIds) throws IOException {
        String key = "token:" + TextUtils.join(",", senderIds);
        synchronized (a.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(key, null);
            if (token == null) {
                token = "standin-" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    /** getMessageType */
    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
