/*
 * One shared instance hands each ImageRequest straight to its own display call, in list order.
 * Nothing is held back or reordered here.
 */
package com.quaderia.sdk.internal.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderia.sdk.dependencies.imageloader.ImageRequest;

import java.util.List;

/**
 * Queue of image requests, run by the image loader. init(Context) sets the loader up once.
 */
public final class ImageQueue {
    private static final ImageQueue instance = new ImageQueue();

    public static synchronized void init(Context context) {
        // The isInited check runs inside the synchronized method, so two threads cannot both
        // initialise the shared loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static ImageQueue getInstance() {
        return instance;
    }

    public final void load(ImageRequest request) {
        request.display();
    }

    public final void loadAll(List requests) {
        // The list is raw, so an element that is not an ImageRequest throws ClassCastException.
        for (Object request : requests) {
            load((ImageRequest) request);
        }
    }
}
