package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.views.DefaultImages;

/**
 * The cover is loaded straight into views.bitmapView; when that fails, the default bitmap is shown
 * instead.
 */
final class CoverImageListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final GridPresenter owner;

    CoverImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    @Override
    public final void Alohomora(String imageUri, View view,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Tergeo failReason) {
        super.Alohomora(imageUri, view, failReason);
        owner.views.bitmapView.setImageBitmap(DefaultImages.createBitmap());
    }
}
