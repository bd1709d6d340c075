// Stand-in for Google Play services' GooglePlayServicesRepairableException (called under its shrunk name f).
package com.google.android.gms.common;

public class f extends Exception {

    public f() {
    }
}
