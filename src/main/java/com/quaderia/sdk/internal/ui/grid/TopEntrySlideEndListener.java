package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.internal.events.Body;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class TopEntrySlideEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GridPresenter owner;

    public TopEntrySlideEndListener(GridPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        // The breakpoint is read when the callback fires, not when it is built.
        com.quaderia.sdk.internal.EventBus.getInstance()
                .post(new Body(this.owner.activity.getBreakpoint().name));
        // Targets Orchideous_3.Orchideous; PrimaryItemCallback differs only in targeting
        // Orchideous_3.Alohomora.
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(this.owner.views.scrollContainer, 0, null);
    }
}
