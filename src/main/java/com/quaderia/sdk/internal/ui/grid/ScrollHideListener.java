package com.quaderia.sdk.internal.ui.grid;

import com.nineoldandroids.animation.ValueAnimator;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

public final class ScrollHideListener
    implements AnimatorUpdateListener
{

    public ScrollHideListener(GridPresenter controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // offset = startOffset * (1 - animated fraction). With start 800 and fraction 0.75 the offset is
        // 200, which dispatches once scrollContainer is taller than 400.
        if(startOffset - animation.getAnimatedFraction() * startOffset < owner.views.scrollContainer.getHeight() / 2.0F)
            owner.store.show(owner.promotionKey, 0, false);
    }

    final GridPresenter owner;
    final float startOffset;
}
