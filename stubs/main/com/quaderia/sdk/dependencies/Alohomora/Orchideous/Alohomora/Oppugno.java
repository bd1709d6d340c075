// Stand-in for the SDK's repackaged Universal Image Loader ViewScaleType (universal-image-loader 1.9.3).
package com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public enum Oppugno {
    /** FIT_INSIDE */
    Alohomora(ViewScaleType.FIT_INSIDE),
    /** CROP */
    Orchideous(ViewScaleType.CROP);

    public final ViewScaleType real;

    Oppugno(ViewScaleType real) {
        this.real = real;
    }
}
