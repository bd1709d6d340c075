package com.quaderia.sdk.internal.utils;

public final class PlayServicesCheck {
    /**
     * Whether Google Play services' advertising id client is on the class path.
     */
    public static boolean isIntegrated() {
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
