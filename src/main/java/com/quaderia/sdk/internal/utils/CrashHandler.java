package com.quaderia.sdk.internal.utils;

import timber.log.Timber;

/**
 * Default uncaught-exception handler: logs the crash, then hands it to the handler that was in
 * place before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The previous default handler; may be null.
     */
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Timber.e(throwable, "Uncaught exception in thread " + thread.getName());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
