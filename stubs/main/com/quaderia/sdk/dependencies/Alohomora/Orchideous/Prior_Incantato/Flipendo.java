// Stand-in for the SDK's repackaged Universal Image Loader SimpleImageLoadingListener (universal-image-loader 1.9.3):
// the real callbacks hand on to the two the SDK overrides (failed, complete).
package com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class Flipendo extends SimpleImageLoadingListener {

    /** failed */
    public void Alohomora(String imageUri, View view, com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Tergeo failReason) {
    }

    /** complete */
    public void Alohomora(String imageUri, View view, Bitmap bitmap,
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Reducio loadedFrom) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Alohomora(imageUri, view, new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Tergeo(failReason));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Alohomora(imageUri, view, bitmap, null);
    }
}
