package com.quaderia.sdk.internal.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Queue of image requests, run by the image loader. Orchideous(Context) sets the loader up once.
 */
public final class Silencio {
    private static final Silencio instance = new Silencio();

    public static synchronized void Orchideous(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static Silencio Alohomora() {
        return instance;
    }

    public final void Alohomora(com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato request) {
        com.quaderia.sdk.dependencies.Alohomora.Orchideous.Reducio.Tergeo().Alohomora(request);
    }

    public final void Alohomora(List requests) {
        for (Object request : requests) {
            Alohomora((com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato) request);
        }
    }
}
