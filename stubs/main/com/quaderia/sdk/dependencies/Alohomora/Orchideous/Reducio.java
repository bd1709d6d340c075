// Stand-in for the SDK's repackaged Universal Image Loader ImageLoader (universal-image-loader 1.9.3): runs the SDK's
// image requests through the real ImageLoader.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous;

import com.nostra13.universalimageloader.core.ImageLoader;

public class Reducio {

    private static final Reducio INSTANCE = new Reducio();

    /** getInstance */
    public static Reducio Tergeo() {
        return INSTANCE;
    }

    /** displayImage */
    public void Alohomora(com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato request) {
        ImageLoader.getInstance().displayImage(request.source.uri(), request.aware(),
                request.Orchideous == null ? null : request.Orchideous.real, request.Flipendo);
    }
}
