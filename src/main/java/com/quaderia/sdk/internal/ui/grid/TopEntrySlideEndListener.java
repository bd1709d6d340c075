/*
 * Reacts to the end of the top entry's slide animation. It posts a Body event carrying the
 * activity's breakpoint name on the shared EventBus, then passes LAYER_TYPE_NONE for the
 * presenter's scroll container to LayerTypeCompat.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class TopEntrySlideEndListener extends AnimatorListenerAdapter {
    /**
     * Presenter whose activity supplies the breakpoint and whose views hold the scroll container.
     */
    final GridPresenter owner;

    public TopEntrySlideEndListener(GridPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EventBus.getInstance()
                .post(new Body(this.owner.activity.getBreakpoint().name));
        // Targets views.scrollContainer; EntrySlideEndListener differs only in targeting
        // views.root.
        LayerTypeCompat.setLayerType(this.owner.views.scrollContainer, View.LAYER_TYPE_NONE, null);
    }
}
