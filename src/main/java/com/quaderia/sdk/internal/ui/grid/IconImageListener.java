package com.quaderia.sdk.internal.ui.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Puts the loaded promotion icon in place of its placeholder.
 */
final class IconImageListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final GridPresenter owner;

    IconImageListener(GridPresenter controller, PlaceholderDrawable placeholder) {
        this.owner = controller;
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        super.Alohomora(imageUri, view, bitmap, loadedFrom);
        owner.views.icon.setImageBitmap(bitmap);
    }
}
