// Stand-in for Google Play services' AdvertisingIdClient.Info, in the top-level form the SDK names: the advertising id
// and the limit-ad-tracking flag.
package com.google.android.gms.ads.identifier;

public final class AdvertisingIdClient$Info {

    private final String id;
    private final boolean limitAdTracking;

    AdvertisingIdClient$Info(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
        return id;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }
}
