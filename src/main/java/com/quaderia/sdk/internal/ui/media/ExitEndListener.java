package com.quaderia.sdk.internal.ui.media;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MediaPresenter controller;

    ExitEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        this.controller.activity.finish();
        this.controller.activity.overridePendingTransition(0, 0);
    }
}
