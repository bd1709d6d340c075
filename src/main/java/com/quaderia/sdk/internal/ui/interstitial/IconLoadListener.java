package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Shows the loaded icon and reports the load, either way, as an ImageEvent.
 */
final class IconLoadListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final InterstitialPresenter owner;

    IconLoadListener(InterstitialPresenter presenter, PlaceholderDrawable placeholder) {
        owner = presenter;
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
        owner.views.icon.setImageBitmap(bitmap);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(0, true));
    }
}
