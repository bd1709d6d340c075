/*
 * Runs once the interstitial's slide-in animation ends. It posts a Body event, then takes the root
 * off its hardware layer, reaching the presenter through the SlideInListener that created it.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;

final class SlideInEndListener extends AnimatorListenerAdapter {
    final SlideInListener slideInListener;

    SlideInEndListener(SlideInListener slideInListener) {
        this.slideInListener = slideInListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Reads the breakpoint through slideInListener.owner.activity, so the presenter must still
        // reference its activity when this callback runs.
        EventBus.getInstance().post(
                new Body(slideInListener.owner.activity.getBreakpoint().name));
        // Undoes the hardware layer SlideInListener set for the slide, so the root no longer draws
        // through an offscreen layer once it is at rest.
        LayerTypeCompat.setLayerType(slideInListener.owner.views.root, View.LAYER_TYPE_NONE, null);
    }
}
