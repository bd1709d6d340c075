package com.quaderia.sdk.internal.presenter.grid;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Puts a grid item's loaded icon into the placeholder drawable its cell already shows.
 */
final class IconLoadListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
	final GridPresenter presenter;
	final com.quaderia.sdk.internal.ui.grid.GridItem item;

	IconLoadListener(GridPresenter presenter, com.quaderia.sdk.internal.ui.grid.GridItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public final void Alohomora(String imageUri, View view, Bitmap bitmap,
			com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
		item.iconDrawable.setBitmap(bitmap);
	}
}
