package com.quaderia.sdk.internal.ui.dock;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Refreshes the dock state after a layout pass of the activity's window.
 */
public final class DockLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DockState state;
    final Activity activity;

    /**
     * The listener keeps strong references to both the state and the activity for as long as it
     * stays registered.
     */
    public DockLayoutListener(DockState dockState, Activity activity) {
        state = dockState;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        DeviceUtils.removeOnGlobalLayoutListener(activity.getWindow().getDecorView(), this);
        // Zero is stored whenever state.dockedAtTop is false. The
        // DeviceUtils.getStatusBarHeight(activity) value applies only when that flag is set.
        state.topOffset = state.dockedAtTop?DeviceUtils.getStatusBarHeight(activity):0;
        state.buildDock(activity);
        DockState.repositionPopups(state);

        state.applyPendingShow();
    }
}
