package com.quaderia.sdk.internal.utils.Tergeo;

import android.content.Context;

import java.io.File;

/**
 * Deletes every cached breakpoint file.
 */
public final class Orchideous implements Runnable {
    private final Context context;

    public Orchideous(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        File[] files = com.quaderia.sdk.internal.promo.Alohomora_2.Alohomora(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
