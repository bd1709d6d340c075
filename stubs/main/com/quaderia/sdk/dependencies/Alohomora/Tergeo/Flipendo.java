// Stand-in for the SDK's repackaged Universal Image Loader utils.L (universal-image-loader 1.9.3): the logging switch.
package com.quaderia.sdk.dependencies.Alohomora.Tergeo;

public final class Flipendo {

    private Flipendo() {
    }

    /** disableLogging */
    public static void Alohomora() {
        com.nostra13.universalimageloader.utils.L.disableLogging();
    }
}
