/*
 * Image loader callback that copies a successfully loaded bitmap into the presenter's background
 * view.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

/**
 * Shows the loaded image in views.background.
 */
final class BackgroundImageListener extends SimpleImageLoadingListener {
    final GridPresenter owner;

    BackgroundImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        // The target comes from owner.views when the load completes, not from the view argument
        // the loader passes.
        owner.views.background.setImageBitmap(bitmap);
    }
}
