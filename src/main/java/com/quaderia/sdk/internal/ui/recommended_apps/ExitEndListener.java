package com.quaderia.sdk.internal.ui.recommended_apps;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the exit slide by finishing the activity on the UI thread.
 */
final class ExitEndListener extends AnimatorListenerAdapter {
    final RecommendedAppsPresenter owner;

    ExitEndListener(RecommendedAppsPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
