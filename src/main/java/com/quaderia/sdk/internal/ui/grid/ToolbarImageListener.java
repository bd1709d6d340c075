package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

/**
 * Shows the loaded image in views.toolbar.icon.
 */
final class ToolbarImageListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final GridPresenter owner;

    ToolbarImageListener(GridPresenter controller) {
        this.owner = controller;
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        super.Alohomora(imageUri, view, bitmap, loadedFrom);
        owner.views.toolbar.icon.setImageBitmap(bitmap);
    }
}
