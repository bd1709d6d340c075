// Stand-in for the SDK's repackaged Universal Image Loader DisplayImageOptions (universal-image-loader 1.9.3), held by composition.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class Tergeo_2 {

    public final DisplayImageOptions real;

    Tergeo_2(DisplayImageOptions real) {
        this.real = real;
    }
}
