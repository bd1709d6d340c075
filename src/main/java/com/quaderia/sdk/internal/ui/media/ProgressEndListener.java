/*
 * Empties the countdown ring when its progress animation ends by setting the presenter's
 * progressDrawable remaining value to zero.
 */
package com.quaderia.sdk.internal.ui.media;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the progress animation ends, the ring shows no time left.
 */
final class ProgressEndListener extends AnimatorListenerAdapter {
    final MediaPresenter controller;

    ProgressEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.controller.progressDrawable.remaining = 0;
        // Without this redraw request, the zeroed ring would not appear until something else made
        // the drawable draw again.
        this.controller.progressDrawable.invalidateSelf();
    }
}
