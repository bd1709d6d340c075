package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Shows the loaded icon and reports the load, either way, as an ImageEvent.
 */
final class Pack extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final Levicorpus owner;

    Pack(Levicorpus levicorpus, PlaceholderDrawable placeholder) {
        owner = levicorpus;
    }

    @Override
    public final void Alohomora(String imageUri, View view,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Tergeo failReason) {
        super.Alohomora(imageUri, view, failReason);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(0, false));
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        super.Alohomora(imageUri, view, bitmap, loadedFrom);
        owner.views.Flipendo.setImageBitmap(bitmap);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(0, true));
    }
}
