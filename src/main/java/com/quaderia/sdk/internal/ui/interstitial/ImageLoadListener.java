/*
 * Reacts to image loader results for one pager page. Each outcome posts an ImageEvent carrying the
 * page position. A successful load also puts the bitmap into that page's ImageView and, when the
 * adapter has a strip renderer, into the renderer's tile for the same position.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaderia.sdk.internal.EventBus;

import timber.log.Timber;

final class ImageLoadListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    final int position;
    final ImageView imageView;

    ImageLoadListener(ImagePagerAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // On failure the image view is left untouched, so the adapter's grey placeholder stays
        // visible.
        EventBus.getInstance().post(new ImageEvent(this.position, false));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        EventBus.getInstance().post(new ImageEvent(this.position, true));
        // Logs the decoded size next to the pager size the adapter was built with.
        Timber.d(new StringBuilder("Got bitmap of size ").append(bitmap.getWidth()).append("x")
                .append(bitmap.getHeight()).append(" vs. ").append(this.adapter.width).append("x")
                .append(this.adapter.height).toString());
        this.imageView.setImageBitmap(bitmap);
        // blurRenderer is null when the strip is disabled: before API 14 or with more than five
        // images.
        if (this.adapter.blurRenderer != null) {
            // The tile index is the page position, so tile order matches page order.
            this.adapter.blurRenderer.setTile(this.position, bitmap);
        }
    }
}
