/*
 * Animation end callback that resets the layer type of the root of one grid row to none, with no
 * paint, once that row's slide animation has finished.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class BarSlideEndListener extends AnimatorListenerAdapter {
    final GridPresenter owner;
    /**
     * The row whose root is reset, fixed at construction, unlike the grid listeners that read
     * owner.views when their callback fires.
     */
    final ItemViews views;

    public BarSlideEndListener(GridPresenter presenter, ItemViews itemViews) {
        this.owner = presenter;
        this.views = itemViews;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Base handling runs first; LayerTypeCompat.setLayerType is then applied to the row root with
        // LAYER_TYPE_NONE and null.
        super.onAnimationEnd(animation);
        LayerTypeCompat.setLayerType(views.root, View.LAYER_TYPE_NONE, null);
    }
}
