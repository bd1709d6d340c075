package com.quaderia.sdk.internal.ui.media;

import com.quaderia.sdk.internal.events.Body;

final class AnimationEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final PreDrawListener preDrawListener;

    AnimationEndListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    /**
     * Without a video the event is posted only once the slide-in ends, not at first draw.
     */
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        com.quaderia.sdk.internal.EventBus.getInstance().post(new Body(this.preDrawListener.controller.activity.getBreakpoint().name));
        // Resets the mode set to 2 before the slide.
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(this.preDrawListener.controller.views.root, 0, null);
    }
}
