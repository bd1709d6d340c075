/*
 * Image loader callback that moves a loaded promotion icon into the presenter's icon view once
 * loading succeeds.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Puts the loaded promotion icon in place of its placeholder.
 */
final class IconImageListener extends SimpleImageLoadingListener {
    final GridPresenter owner;

    IconImageListener(GridPresenter controller, PlaceholderDrawable placeholder) {
        this.owner = controller;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        // The view is looked up through owner.views at completion time rather than taken from the
        // loader's view argument.
        owner.views.icon.setImageBitmap(bitmap);
    }
}
