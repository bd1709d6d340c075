package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.internal.events.Body;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class EntrySlideEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GridPresenter owner;

    public EntrySlideEndListener(GridPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The breakpoint is read when the callback fires, not when it is built.
        com.quaderia.sdk.internal.EventBus.getInstance()
                .post(new Body(this.owner.activity.getBreakpoint().name));
        // Targets Orchideous_3.Alohomora; SecondaryItemCallback differs only in targeting
        // Orchideous_3.Orchideous.
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(this.owner.views.root, 0, null);
    }
}
