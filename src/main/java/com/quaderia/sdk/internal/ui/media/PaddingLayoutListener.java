package com.quaderia.sdk.internal.ui.media;

import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Waits for the first layout pass, when the container has been measured, to apply the padding.
 */
final class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MediaPresenter controller;

    PaddingLayoutListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onGlobalLayout() {
        DeviceUtils.removeOnGlobalLayoutListener(this.controller.views.root, this);
        this.controller.applyAspectPadding();
    }
}
