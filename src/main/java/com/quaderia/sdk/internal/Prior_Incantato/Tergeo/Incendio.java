package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Waits for the first layout pass, when the container has been measured, to apply the padding.
 */
final class Incendio implements ViewTreeObserver.OnGlobalLayoutListener {
    final Orchideous controller;

    Incendio(Orchideous promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onGlobalLayout() {
        DeviceUtils.removeOnGlobalLayoutListener(this.controller.views.root, this);
        this.controller.applyAspectPadding();
    }
}
