package com.quaderia.sdk.internal.views.recommended_apps;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows a card's loaded preview image and hides its spinner.
 */
final class PreviewImageListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final RecommendedAppView appView;

    PreviewImageListener(RecommendedAppView appView) {
        this.appView = appView;
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        appView.previewImage.setImageBitmap(bitmap);
        appView.progressBar.setVisibility(View.INVISIBLE);
    }
}
