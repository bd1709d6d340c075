package com.quaderia.sdk.internal.ui.interstitial;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Slides the root in from below on the first frame. Its field is named Alohomora, so it cannot log.
 */
final class SlideInListener implements ViewTreeObserver.OnPreDrawListener {
    final InterstitialPresenter owner;

    SlideInListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so this runs for one frame only.
        owner.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
        com.nineoldandroids.view.ViewHelper.setTranslationY(owner.views.root,
                owner.views.root.getHeight());
        // Set to 2 for the slide; Incendio resets it to 0.
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(owner.views.root, 2, null);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(owner.views.root).setDuration(250L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new SlideInEndListener(this))
                .translationY(0.0f);
        return true;
    }
}
