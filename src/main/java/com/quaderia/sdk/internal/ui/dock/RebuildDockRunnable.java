package com.quaderia.sdk.internal.ui.dock;

import android.app.Activity;
import android.content.Context;

/**
 * Rebuilds a built dock for its new promotion, which may differ in title, colors and badge, and
 * shows it again if it was shown. Runs on the main thread.
 */
final class RebuildDockRunnable implements Runnable {
    final DockState state;

    RebuildDockRunnable(DockState state, Context context, String key) {
        this.state = state;
    }

    @Override
    public final void run() {
        Activity activity = state.getActivity();
        // A dock not built yet is built for the new breakpoint by its pending layout listener.
        if (activity == null || state.dockPopup == null) {
            return;
        }
        state.dockPopup.dismiss();
        if (state.shadowPopup != null) {
            state.shadowPopup.dismiss();
        }
        state.dockPopup = null;
        state.popupShowing = false;
        state.attached = false;
        state.buildDock(activity);
        DockState.repositionPopups(state);
        state.applyPendingShow();
    }
}
