package com.quaderia.sdk.internal.ui.interstitial;

import com.quaderia.sdk.internal.events.Body;

final class SlideInEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final SlideInListener slideInListener;

    SlideInEndListener(SlideInListener slideInListener) {
        this.slideInListener = slideInListener;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);

        // Reads the breakpoint through holder.Alohomora.activity, so the holder must still
        // reference its activity when this callback runs.
        com.quaderia.sdk.internal.EventBus.getInstance().post(
                new Body(slideInListener.owner.activity.getBreakpoint().name));
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(slideInListener.owner.views.root, 0, null);
    }
}
