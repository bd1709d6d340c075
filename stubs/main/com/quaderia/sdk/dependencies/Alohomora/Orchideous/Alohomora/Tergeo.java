// Stand-in for the SDK's repackaged Universal Image Loader FailReason (universal-image-loader 1.9.3), held by composition.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class Tergeo {

    public final FailReason real;

    public Tergeo(FailReason real) {
        this.real = real;
    }
}
