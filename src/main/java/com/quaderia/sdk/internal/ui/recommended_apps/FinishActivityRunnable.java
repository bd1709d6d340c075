/*
 * Finishes the owner's activity reached through the exit listener, then passes 0, 0 to
 * overridePendingTransition so no window animation plays.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

final class FinishActivityRunnable implements Runnable{
    final ExitEndListener exitListener;

    FinishActivityRunnable(ExitEndListener exitListener) {
        this.exitListener = exitListener;
    }

    public final void run() {
        exitListener.owner.activity.finish();
        exitListener.owner.activity.overridePendingTransition(0, 0);
    }
}
