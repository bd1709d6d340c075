/*
 * Closes the interstitial activity when the root's exit slide started by
 * InterstitialPresenter.exit() ends.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends AnimatorListenerAdapter {
    final InterstitialPresenter owner;

    ExitEndListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.finish();
        // Zero for both animations after finish() turns off the window transition, because the
        // slide has already moved the view out.
        owner.activity.overridePendingTransition(0, 0);
    }
}
