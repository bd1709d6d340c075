/*
 * Both outcomes reach InterstitialPresenter.onImageLoadEvent, which shows the close button and, on
 * the first event, starts the countdown and auto swipe, so a failed icon still lets back work
 * later.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * Shows the loaded icon and reports the load, either way, as an ImageEvent.
 */
final class IconLoadListener extends SimpleImageLoadingListener {
    final InterstitialPresenter owner;

    IconLoadListener(InterstitialPresenter presenter, PlaceholderDrawable placeholder) {
        owner = presenter;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // The boolean records the outcome, false here and true on success.
        EventBus.getInstance().post(new ImageEvent(0, false));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        owner.views.icon.setImageBitmap(bitmap);
        // The bitmap is set before the event is posted, so the icon is already in place when the
        // close button appears.
        EventBus.getInstance().post(new ImageEvent(0, true));
    }
}
