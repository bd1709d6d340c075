/*
 * On each frame of an integer ValueAnimator, sets the item row's top margin to half the animated
 * value, negated on tablets, and reapplies the layout params so the row is laid out again.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class OffsetAdjuster implements AnimatorUpdateListener {
    final GridPresenter owner;
    final ItemViews views;

    public OffsetAdjuster(GridPresenter presenter, ItemViews itemViews) {
        this.owner = presenter;
        this.views = itemViews;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as from ofInt, or this cast throws.
        Integer offset = (Integer) animation.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.views.row.getLayoutParams();
        // Shift the row vertically by half the animated value
        params.setMargins(0, DeviceUtils.isTablet(this.owner.activity) ? -offset.intValue() / 2 : offset.intValue() / 2, 0, 0);
        this.views.row.setLayoutParams(params);
    }
}
