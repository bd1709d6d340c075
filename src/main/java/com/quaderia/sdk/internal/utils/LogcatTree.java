/*
 * Every d, i, w and e override, with or without a throwable, builds its text through format. It
 * then passes the text to the Log call of the same level under one tag, so each Timber level maps
 * onto the logcat priority of the same name.
 */
package com.quaderia.sdk.internal.utils;

import android.util.Log;

import timber.log.Timber;

/**
 * Log tree that writes the SDK's messages to logcat under the tag QuaderiaSDK.
 */
public final class LogcatTree extends Timber.HollowTree {
    private static final String TAG = "QuaderiaSDK";

    // Formats only when arguments are given, so a message with a stray '%' passes unchanged.
    private static String format(Throwable t, String message, Object... args) {
        // A null message becomes empty text, so a call with only a throwable still logs its stack
        // trace.
        String text = message == null ? "" : message;
        if (args != null && args.length > 0) {
            // With arguments the message is a format string. For example, "%d items" with 3 gives
            // "3 items".
            text = String.format(text, args);
        }
        if (t != null) {
            // The stack trace follows the message on its own line.
            text = text + "\n" + Log.getStackTraceString(t);
        }
        return text;
    }

    @Override
    public void d(String message, Object... args) {
        Log.d(TAG, format(null, message, args));
    }

    @Override
    public void d(Throwable t, String message, Object... args) {
        Log.d(TAG, format(t, message, args));
    }

    @Override
    public void i(String message, Object... args) {
        Log.i(TAG, format(null, message, args));
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        Log.i(TAG, format(t, message, args));
    }

    @Override
    public void w(String message, Object... args) {
        Log.w(TAG, format(null, message, args));
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        Log.w(TAG, format(t, message, args));
    }

    @Override
    public void e(String message, Object... args) {
        Log.e(TAG, format(null, message, args));
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(t, message, args));
    }
}
