// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (called under its shrunk name e).
package com.google.android.gms.common;

public class e extends Exception {

    /** the status code */
    public final int a;

    public e(int code) {
        this.a = code;
    }
}
