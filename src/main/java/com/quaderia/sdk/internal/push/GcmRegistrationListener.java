/*
 * Subscribes to the event bus when constructed. On each GcmRegistration event, it marks the stored
 * GCM ID as registered if the event carries that same ID.
 */
package com.quaderia.sdk.internal.push;

import android.content.SharedPreferences;

import com.squareup.otto.Subscribe;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.GcmRegistration;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.SdkPreferences;

public final class GcmRegistrationListener {

    public GcmRegistrationListener() {
        // Without this registration, onGcmRegistered would never be called for this instance.
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public final void onGcmRegistered(GcmRegistration event) {
        Pack.getInstance();

        //Mark the GCM ID registration as complete
        SharedPreferences sharedPreferences = SdkPreferences.get(Pack.getAppContext());
        String gcmRegId = sharedPreferences.getString("GCM.ID", "");
        // A missing ID reads as the empty string. A different or stale ID therefore leaves
        // GCM.registered unchanged, and a null registrationId makes equals return false.
        if (gcmRegId.equals(event.registrationId)) {
            sharedPreferences.edit().putBoolean("GCM.registered", true).commit();
        }
    }

}
