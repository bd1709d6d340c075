/*
 * Puts each rendered blur strip behind the interstitial's blurStrip view.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Shows the blurred bitmap as the background.
 */
final class StripBackgroundListener implements BlurStripListener {
    final InterstitialPresenter owner;

    StripBackgroundListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onStripRendered(Bitmap blurredBitmap) {
        // A new BitmapDrawable wraps the bitmap on every render, using the activity's resources
        // for density.
        DeviceUtils.setBackground(owner.views.blurStrip,
                new BitmapDrawable(owner.activity.getResources(), blurredBitmap));
    }
}
