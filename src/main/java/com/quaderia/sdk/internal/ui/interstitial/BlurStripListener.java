/*
 * Callback that receives the blur strip bitmap after each render.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;

public interface BlurStripListener {
    void onStripRendered(Bitmap blurredBitmap);
}
