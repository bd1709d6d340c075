package com.quaderia.sdk.internal.ui.media;

import com.quaderia.sdk.internal.events.Body;

final class AnimationEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PreDrawListener preDrawListener;

    AnimationEndListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    /**
     * Without a video the event is posted only once the slide-in ends, not at first draw.
     */
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new Body(this.preDrawListener.controller.activity.getBreakpoint().name));
        // Resets the mode set to 2 before the slide.
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(this.preDrawListener.controller.views.root, 0, null);
    }
}
