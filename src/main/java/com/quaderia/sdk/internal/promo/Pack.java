package com.quaderia.sdk.internal.promo;

import android.app.Activity;
import android.view.View;

import com.quaderia.sdk.internal.ui.Levicorpus.Alohomora_2;
import com.quaderia.sdk.internal.ui.Levicorpus.Oppugno;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.utils.FormatUtils;

/**
 * Fills the activity's promotion dock with a breakpoint's promotion, loading it first when the
 * cache has none. The first fill builds the dock on the next layout pass and shows it.
 */
public final class Pack implements Runnable {
    final Flipendo manager;
    final Activity activity;
    final String name;

    public Pack(Flipendo manager, Activity activity, String name) {
        this.manager = manager;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        final Breakpoint breakpoint = manager.load(activity, name);
        if (breakpoint.Flipendo == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Oppugno registry = com.quaderia.sdk.internal.Pack.getPresentationRegistry();
                String key = FormatUtils.activityKey(activity);
                Alohomora_2 state = registry.getState(key);
                if (state == null) {
                    return;
                }
                if (state.Obliviate == null) {
                    state.Obliviate = breakpoint;
                    state.attach(activity);
                    View decorView = activity.getWindow().getDecorView();
                    decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new com.quaderia.sdk.internal.ui.Levicorpus.Orchideous(state, activity));
                    decorView.requestLayout();
                    registry.show(key, state.Incendio_2, true);
                } else {
                    registry.update(activity, key, breakpoint, true);
                }
            }
        });
    }
}
