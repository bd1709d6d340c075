/*
 * manager.load may block on a network request, so run does it on the calling thread and posts only
 * the view work through runOnUiThread. There it finds the DockState for the activity's key. It
 * either fills a state that has no breakpoint yet or hands the new breakpoint to the registry's
 * update.
 */
package com.quaderia.sdk.internal.promo;

import android.app.Activity;
import android.view.View;

import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.ui.dock.DockLayoutListener;
import com.quaderia.sdk.internal.ui.dock.DockState;
import com.quaderia.sdk.internal.ui.dock.PresentationRegistry;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.utils.FormatUtils;

/**
 * Fills the activity's promotion dock with a breakpoint's promotion, loading it first when the
 * cache has none. The first fill builds the dock on the next layout pass and shows it.
 */
public final class FillDockTask implements Runnable {
    final PromoManager manager;
    final Activity activity;
    final String name;

    public FillDockTask(PromoManager manager, Activity activity, String name) {
        this.manager = manager;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        final Breakpoint breakpoint = manager.load(activity, name);
        // No promotion, whether from cache or a load: the dock is left as it is.
        if (breakpoint.promotion == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                PresentationRegistry registry = Pack.getPresentationRegistry();
                String key = FormatUtils.activityKey(activity);
                DockState state = registry.getState(key);
                // No dock state under this key, so there is nothing to fill.
                if (state == null) {
                    return;
                }
                // A null breakpoint marks a state never filled. The listener is added before
                // requestLayout so the coming pass reaches it.
                if (state.breakpoint == null) {
                    state.breakpoint = breakpoint;
                    state.attach(activity);
                    View decorView = activity.getWindow().getDecorView();
                    decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new DockLayoutListener(state, activity));
                    decorView.requestLayout();
                    registry.show(key, state.showSpeed, true);
                } else {
                    // Later fills replace the breakpoint in the existing dock.
                    registry.update(activity, key, breakpoint, true);
                }
            }
        });
    }
}
