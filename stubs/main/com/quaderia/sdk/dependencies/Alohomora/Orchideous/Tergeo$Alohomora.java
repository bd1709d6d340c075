// Stand-in for the SDK's repackaged Universal Image Loader DisplayImageOptions.Builder (universal-image-loader 1.9.3):
// the SDK writes the builder's fields directly and then builds.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class Tergeo$Alohomora {

    /** cacheInMemory */
    public boolean Incendio;
    /** cacheOnDisk */
    public boolean Incarcerous;
    /** decodingOptions */
    public BitmapFactory.Options Silencio;
    /** displayer */
    public BitmapDisplayer Imperio;

    /** build */
    public Tergeo_2 Alohomora() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(Incendio)
                .cacheOnDisk(Incarcerous);
        if (Silencio != null) {
            builder.decodingOptions(Silencio);
        }
        if (Imperio != null) {
            builder.displayer(Imperio);
        }
        return new Tergeo_2(builder.build());
    }
}
