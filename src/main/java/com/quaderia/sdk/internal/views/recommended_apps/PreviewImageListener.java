/*
 * Image-loader callback that, when a preview finishes loading, shows its bitmap in the card's
 * preview image and hides the card's spinner.
 */
package com.quaderia.sdk.internal.views.recommended_apps;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a card's loaded preview image and hides its spinner.
 */
final class PreviewImageListener extends SimpleImageLoadingListener {
    final RecommendedAppView appView;

    PreviewImageListener(RecommendedAppView appView) {
        this.appView = appView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        appView.previewImage.setImageBitmap(bitmap);
        // INVISIBLE keeps the spinner's space, so the card does not reflow.
        appView.progressBar.setVisibility(View.INVISIBLE);
    }
}
