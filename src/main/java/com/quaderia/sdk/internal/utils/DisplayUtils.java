/*
 * Reports whether the context's current configuration is portrait; any other orientation value
 * counts as not portrait.
 */
package com.quaderia.sdk.internal.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class DisplayUtils {
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
