package com.quaderia.sdk.internal.presenter.grid;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.ui.grid.GridItem;

/**
 * Puts a grid item's loaded icon into the placeholder drawable its cell already shows.
 */
final class IconLoadListener extends SimpleImageLoadingListener {
	final GridPresenter presenter;
	final GridItem item;

	IconLoadListener(GridPresenter presenter, GridItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap) {
		item.iconDrawable.setBitmap(bitmap);
	}
}
