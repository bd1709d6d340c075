package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Shows the loaded icon and reports the load, either way, as an ImageEvent.
 */
final class IconLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final InterstitialPresenter owner;

    IconLoadListener(InterstitialPresenter presenter, PlaceholderDrawable placeholder) {
        owner = presenter;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(0, false));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        owner.views.icon.setImageBitmap(bitmap);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(0, true));
    }
}
