/*
 * Runnable that, when run, writes one boolean under the given key into the SDK preferences; key
 * and value are fixed at construction.
 */
package com.quaderia.sdk.internal.utils.tasks;

import android.content.Context;

import com.quaderia.sdk.internal.SdkPreferences;

/**
 * Stores one boolean SDK attribute in the SDK preferences.
 */
public final class SetAttributeTask implements Runnable {
    private final Context context;
    private final String attribute;
    private final boolean enabled;

    public SetAttributeTask(Context context, String attribute, boolean enabled) {
        this.context = context;
        this.attribute = attribute;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so run does not block on the write.
        SdkPreferences.get(context).edit().putBoolean(attribute, enabled).apply();
    }
}
