/*
 * Copies each animated value, unboxed from an Integer, onto the activity window's decor view as
 * its background color, so the animator must produce Integer color values.
 */
package com.quaderia.sdk.internal.ui.grid;

import com.nineoldandroids.animation.ValueAnimator;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

public final class WindowBackgroundListener
    implements AnimatorUpdateListener
{

    public WindowBackgroundListener(GridPresenter controller)
    {
        owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        owner.activity.getWindow().getDecorView().setBackgroundColor(((Integer)animation.getAnimatedValue()).intValue());
    }

    final GridPresenter owner;
}
