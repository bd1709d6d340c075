/*
 * Image loader callback that handles only failed loads; a successful load gets nothing beyond the
 * base listener's handling.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.views.DefaultImages;

/**
 * The cover is loaded straight into views.bitmapView; when that fails, the default bitmap is shown
 * instead.
 */
final class CoverImageListener extends SimpleImageLoadingListener {
    final GridPresenter owner;

    CoverImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // A new default bitmap is created on each failure, and the view is read from owner.views
        // when the failure arrives.
        owner.views.bitmapView.setImageBitmap(DefaultImages.createBitmap());
    }
}
