package com.quaderia.sdk.internal.ui.media;

/**
 * When the progress animation ends, the ring shows no time left.
 */
final class ProgressEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MediaPresenter controller;

    ProgressEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        this.controller.progressDrawable.remaining = 0;
        this.controller.progressDrawable.invalidateSelf();
    }
}
