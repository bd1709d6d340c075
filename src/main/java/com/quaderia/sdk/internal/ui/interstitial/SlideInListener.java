/*
 * Runs once at the first pre-draw of the interstitial root, when its height is known, and starts a
 * 250 ms decelerating slide whose end is handled by SlideInEndListener.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.dependencies.LayerTypeCompat;

/**
 * Slides the root in from below on the first frame.
 */
final class SlideInListener implements ViewTreeObserver.OnPreDrawListener {
    final InterstitialPresenter owner;

    SlideInListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so later frames do not restart the slide.
        owner.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
        // Parks the root one full height below its place before the frame is drawn.
        ViewHelper.setTranslationY(owner.views.root,
                owner.views.root.getHeight());
        // Set to LAYER_TYPE_HARDWARE for the slide; SlideInEndListener resets it to
        // LAYER_TYPE_NONE.
        LayerTypeCompat.setLayerType(owner.views.root, View.LAYER_TYPE_HARDWARE, null);
        ViewPropertyAnimator.animate(owner.views.root).setDuration(250L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new SlideInEndListener(this))
                .translationY(0.0f);
        // Returning true lets the current frame draw.
        return true;
    }
}
