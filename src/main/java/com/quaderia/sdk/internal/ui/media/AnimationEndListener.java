/*
 * Posts a Body event named after the activity's current breakpoint when an animation ends, then
 * returns the root view's layer type to none.
 */
package com.quaderia.sdk.internal.ui.media;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;

final class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Gives access to the presenter, and through it the activity and the root view.
     */
    final PreDrawListener preDrawListener;

    AnimationEndListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The event is posted before the layer type is cleared.
        EventBus.getInstance().post(new Body(this.preDrawListener.controller.activity.getBreakpoint().name));
        // Resets the layer type set to LAYER_TYPE_HARDWARE before the slide.
        LayerTypeCompat.setLayerType(this.preDrawListener.controller.views.root, View.LAYER_TYPE_NONE, null);
    }
}
