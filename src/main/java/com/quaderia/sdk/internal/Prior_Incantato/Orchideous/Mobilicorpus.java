package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Shows the blurred bitmap as the background.
 */
final class Mobilicorpus implements Alohomora$Alohomora {
    final Levicorpus owner;

    Mobilicorpus(Levicorpus levicorpus) {
        owner = levicorpus;
    }

    @Override
    public final void Alohomora(Bitmap b) {
        // Each render wraps the shared bitmap in a new drawable, so every result replaces the
        // previous background.
        DeviceUtils.setBackground(owner.views.Orchideous,
                new BitmapDrawable(owner.activity.getResources(), b));
    }
}
