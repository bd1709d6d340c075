// Stand-in for the SDK's repackaged Universal Image Loader displayer holder (universal-image-loader 1.9.3):
// its nested Orchideous is a FadeInBitmapDisplayer.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class Tergeo {

    public static class Orchideous extends FadeInBitmapDisplayer {

        public Orchideous() {
            super(300);
        }
    }
}
