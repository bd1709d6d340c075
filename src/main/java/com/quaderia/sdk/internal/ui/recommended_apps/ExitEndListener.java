package com.quaderia.sdk.internal.ui.recommended_apps;

/**
 * Ends the exit slide by finishing the activity on the UI thread.
 */
final class ExitEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RecommendedAppsPresenter owner;

    ExitEndListener(RecommendedAppsPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
