// Stand-in for a device's Google Play services availability check (GooglePlayServicesUtil, called under its shrunk
// name g): services are taken as present; no Play services library is on the build.
package com.google.android.gms.common;

import android.content.Context;

public final class g {

    private static final String[] NAMES = {
        "SUCCESS", "SERVICE_MISSING", "SERVICE_VERSION_UPDATE_REQUIRED", "SERVICE_DISABLED", "SIGN_IN_REQUIRED",
        "INVALID_ACCOUNT", "RESOLUTION_REQUIRED", "NETWORK_ERROR", "INTERNAL_ERROR", "SERVICE_INVALID",
        "DEVELOPER_ERROR", "LICENSE_CHECK_FAILED"
    };

    private g() {
    }

    /** isGooglePlayServicesAvailable: 0 = available */
    public static int a(Context context) {
        return 0;
    }

    /** the name of a status code */
    public static String a(int code) {
        return code >= 0 && code < NAMES.length ? NAMES[code] : "UNKNOWN_ERROR_CODE";
    }
}
