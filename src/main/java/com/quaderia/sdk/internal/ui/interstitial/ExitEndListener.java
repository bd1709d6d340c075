package com.quaderia.sdk.internal.ui.interstitial;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final InterstitialPresenter owner;

    ExitEndListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.finish();
        owner.activity.overridePendingTransition(0, 0);
    }
}
