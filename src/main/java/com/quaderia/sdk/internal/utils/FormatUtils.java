package com.quaderia.sdk.internal.utils;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FormatUtils {
    /**
     * The key a dock or promotion is kept under for an activity: its class name.
     */
    public static String activityKey(Activity activity) {
        return activity.getClass().getName();
    }

    /**
     * ISO-8601 in UTC with milliseconds, e.g. 2015-01-19T22:51:00.000Z.
     */
    public static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
