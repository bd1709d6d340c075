package com.quaderia.sdk.internal.ui.interstitial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class ImageLoadListener extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {
    final ImagePagerAdapter adapter;
    final int position;
    final ImageView imageView;

    ImageLoadListener(ImagePagerAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void Alohomora(String imageUri, View view,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Tergeo failReason) {
        // ImageEvent is posted with loaded false. The ImageView keeps its placeholder.
        super.Alohomora(imageUri, view, failReason);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(this.position, false));
    }

    @Override
    public final void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
        super.Alohomora(imageUri, view, bitmap, loadedFrom);
        // The event is posted before the bitmap is shown. bitmap must not be null, because its
        // size is read for the log.
        com.quaderia.sdk.internal.EventBus.getInstance().post(new ImageEvent(this.position, true));
        Alohomora.Alohomora.Alohomora_2.Alohomora(new StringBuilder("Got bitmap of size ").append(bitmap.getWidth()).append("x")
                .append(bitmap.getHeight()).append(" vs. ").append(this.adapter.width).append("x")
                .append(this.adapter.height).toString());
        this.imageView.setImageBitmap(bitmap);
        // The callback is null when the strip is disabled: before API 14 or with more than five
        // images.
        if (this.adapter.blurRenderer != null) {
            this.adapter.blurRenderer.setTile(this.position, bitmap);
        }
    }
}
