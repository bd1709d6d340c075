// Stand-in for the SDK's own image request (its image-loader fork; not in Universal Image Loader): a source, display
// options and a listener, and the ImageAware that Universal Image Loader 1.9.3 loads into.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public abstract class Prior_Incantato {

    public com.quaderia.sdk.dependencies.Alohomora.Orchideous.Oppugno source;
    /** display options */
    public com.quaderia.sdk.dependencies.Alohomora.Orchideous.Tergeo_2 Orchideous;
    /** listener */
    public com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo Flipendo;

    protected Prior_Incantato(com.quaderia.sdk.dependencies.Alohomora.Orchideous.Oppugno source) {
        this.source = source;
    }

    public abstract ImageAware aware();
}
