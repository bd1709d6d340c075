package com.quaderia.sdk.internal.utils.Tergeo;

import android.content.Context;

import com.quaderia.sdk.internal.Reducio;

/**
 * Stores one boolean SDK attribute in the SDK preferences.
 */
public final class Alohomora_2 implements Runnable {
    private final Context context;
    private final String attribute;
    private final boolean enabled;

    public Alohomora_2(Context context, String attribute, boolean enabled) {
        this.context = context;
        this.attribute = attribute;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Reducio.Alohomora(context).edit().putBoolean(attribute, enabled).apply();
    }
}
