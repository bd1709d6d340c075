/*
 * Image loader callback that, once a load succeeds, hands the bitmap to the footer icon of the
 * presenter's views.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

/**
 * Shows the loaded image in views.footer.icon.
 */
final class FooterImageListener extends SimpleImageLoadingListener {
    final GridPresenter owner;

    FooterImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    /**
     * Only the success callback is overridden, so nothing here touches the footer icon when a load
     * fails.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        owner.views.footer.icon.setImageBitmap(bitmap);
    }
}
