package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

/**
 * Shows the loaded image in views.footer.icon.
 */
final class FooterImageListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final GridPresenter owner;

    FooterImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        super.Alohomora(imageUri, view, bitmap, loadedFrom);
        owner.views.footer.icon.setImageBitmap(bitmap);
    }
}
