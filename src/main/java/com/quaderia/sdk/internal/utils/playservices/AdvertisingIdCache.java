/*
 * Memoizes two Play services lookups per instance behind synchronized methods: an availability
 * flag, true when g.a(context) returns exactly 0, and the AdvertisingIdClient.Info from the first
 * successful fetch. A value is stored only when its lookup returns normally, so an exception
 * leaves that field null and the next call tries again.
 */
package com.quaderia.sdk.internal.utils.playservices;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.e;
import com.google.android.gms.common.f;
import com.google.android.gms.common.g;

import java.io.IOException;

final class AdvertisingIdCache {
    private AdvertisingIdClient.Info advertisingInfo = null;
    private Boolean playServicesAvailable = null;

    public final synchronized boolean isPlayServicesAvailable(Context context) {
        boolean available = false;
        try {
            if (this.playServicesAvailable == null) {
                // The Boolean is cached after the first normal result, so later changes on the
                // device are not seen by this instance.
                this.playServicesAvailable = Boolean.valueOf(g.a(context) == 0);
            }
            available = this.playServicesAvailable.booleanValue();
        } catch (SecurityException e) {
            // Denied READ_GSERVICES still counts as available; getAdvertisingInfo reports the broken state
            return true;
        } catch (NullPointerException ignored) {
        }
        return available;
    }

    public final synchronized AdvertisingIdClient.Info getAdvertisingInfo(Context context) throws e, f, IOException {
        try {
            if (this.advertisingInfo == null) {
                this.advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            }
        } catch (NullPointerException e) {
            // A NullPointerException during the fetch reaches callers as e(8), which
            // AdvertisingIdUtils maps to the not-available sentinel.
            throw new e(8);
        } catch (SecurityException securityException) {
            throw new IOException("Broken google play services due to READ_GSERVICES exception");
        }
        return this.advertisingInfo;
    }
}
