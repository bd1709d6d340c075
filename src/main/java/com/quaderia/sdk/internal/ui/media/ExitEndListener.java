/*
 * Closes the media promotion once the slide-down started by MediaPresenter.exit() has ended: it
 * finishes the activity with no window transition.
 */
package com.quaderia.sdk.internal.ui.media;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends AnimatorListenerAdapter {
    final MediaPresenter controller;

    ExitEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.controller.activity.finish();
        // Passing 0 for both animations turns off the window transition, because the slide has
        // already moved the content away.
        this.controller.activity.overridePendingTransition(0, 0);
    }
}
