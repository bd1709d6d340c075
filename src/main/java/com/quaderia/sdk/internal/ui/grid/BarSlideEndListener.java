package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class BarSlideEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GridPresenter owner;
    final ItemViews views;

    public BarSlideEndListener(GridPresenter presenter, ItemViews itemViews) {
        this.owner = presenter;
        this.views = itemViews;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // Base handling runs first; LayerTypeCompat.setLayerType is then applied to the row root with 0 and
        // null.
        super.onAnimationEnd(animation);
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(views.root, 0, null);
    }
}
