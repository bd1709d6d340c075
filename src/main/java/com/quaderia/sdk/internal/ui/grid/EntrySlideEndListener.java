/*
 * Animator listener for a grid presenter: when the animation ends, it posts a Body event naming
 * the breakpoint of the presenter's activity, then takes the layer type of the presenter's root
 * view back to none.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class EntrySlideEndListener extends AnimatorListenerAdapter {
    /**
     * The presenter supplies both the breakpoint name and the root view. This listener reads them
     * only when the animation ends, not when it is built.
     */
    final GridPresenter owner;

    public EntrySlideEndListener(GridPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EventBus.getInstance()
                .post(new Body(this.owner.activity.getBreakpoint().name));
        // Targets views.root; TopEntrySlideEndListener differs only in targeting
        // views.scrollContainer.
        LayerTypeCompat.setLayerType(this.owner.views.root, View.LAYER_TYPE_NONE, null);
    }
}
