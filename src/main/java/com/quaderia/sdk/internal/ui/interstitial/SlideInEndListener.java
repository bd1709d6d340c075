package com.quaderia.sdk.internal.ui.interstitial;

import com.quaderia.sdk.internal.events.Body;

final class SlideInEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final SlideInListener slideInListener;

    SlideInEndListener(SlideInListener slideInListener) {
        this.slideInListener = slideInListener;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);

        // Reads the breakpoint through holder.Alohomora.activity, so the holder must still
        // reference its activity when this callback runs.
        com.quaderia.sdk.internal.EventBus.getInstance().post(
                new Body(slideInListener.owner.activity.getBreakpoint().name));
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(slideInListener.owner.views.root, 0, null);
    }
}
