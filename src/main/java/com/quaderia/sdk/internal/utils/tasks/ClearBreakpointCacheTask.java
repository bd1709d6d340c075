/*
 * Runnable that, when run, deletes the files in the breakpoint cache directory for the given
 * context.
 */
package com.quaderia.sdk.internal.utils.tasks;

import android.content.Context;

import com.quaderia.sdk.internal.promo.BreakpointCache;

import java.io.File;

/**
 * Deletes every cached breakpoint file.
 */
public final class ClearBreakpointCacheTask implements Runnable {
    private final Context context;

    public ClearBreakpointCacheTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        File[] files = BreakpointCache.cacheDir(context).listFiles();
        // listFiles returns null when the directory is missing or unreadable, so nothing is
        // deleted then.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
