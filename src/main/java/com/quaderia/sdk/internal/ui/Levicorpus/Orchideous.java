package com.quaderia.sdk.internal.ui.Levicorpus;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Refreshes the dock state after a layout pass of the activity's window.
 */
public final class Orchideous implements ViewTreeObserver.OnGlobalLayoutListener {
    final Alohomora_2 state;
    final Activity activity;

    /**
     * The listener keeps strong references to both the state and the activity for as long as it
     * stays registered.
     */
    public Orchideous(Alohomora_2 alohomora_, Activity activity) {
        state = alohomora_;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        DeviceUtils.removeOnGlobalLayoutListener(activity.getWindow().getDecorView(), this);
        // Zero is stored whenever state.Reducio is false. The Scruge.Alohomora(activity) value
        // applies only when that flag is set.
        state.Prior_Incantato = state.Reducio?DeviceUtils.getStatusBarHeight(activity):0;
        state.Alohomora(activity);
        Alohomora_2.access$2600(state);

        state.Alohomora();
    }
}
