/*
 * Runs one time, just before the media root's first draw: with a video it posts a Body event
 * carrying the breakpoint name, and without one it animates the root up into place over 250 ms
 * with deceleration.
 */
package com.quaderia.sdk.internal.ui.media;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MediaPresenter controller;

    PreDrawListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final boolean onPreDraw() {
        // Removing itself first keeps later frames from posting the event or restarting the slide.
        this.controller.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.controller.hasVideo) {
            EventBus.getInstance().post(new Body(this.controller.activity.getBreakpoint().name));
        } else {
            // Slide the root view in from below
            ViewHelper.setTranslationY(this.controller.views.root, this.controller.views.root.getHeight() * 2);
            // Set to LAYER_TYPE_HARDWARE for the slide; AnimationEndListener resets it to
            // LAYER_TYPE_NONE.
            LayerTypeCompat.setLayerType(this.controller.views.root, View.LAYER_TYPE_HARDWARE, null);
            ViewPropertyAnimator.animate(this.controller.views.root).setDuration(250L).setInterpolator(new DecelerateInterpolator()).translationY(0.0f).setListener(new AnimationEndListener(this));
        }
        // Returning true lets this frame draw, which in the slide case already shows the root at
        // its offset position below.
        return true;
    }
}
