package com.quaderia.sdk.internal.presenter.grid;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Puts a grid item's loaded icon into the placeholder drawable its cell already shows.
 */
final class IconLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final GridPresenter presenter;
	final com.quaderia.sdk.internal.ui.grid.GridItem item;

	IconLoadListener(GridPresenter presenter, com.quaderia.sdk.internal.ui.grid.GridItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap) {
		item.iconDrawable.setBitmap(bitmap);
	}
}
