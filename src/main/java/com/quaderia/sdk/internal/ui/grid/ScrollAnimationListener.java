package com.quaderia.sdk.internal.ui.grid;

import android.content.Context;

import com.nineoldandroids.animation.ValueAnimator;
import com.quaderia.sdk.internal.utils.DisplayUtils;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

public final class ScrollAnimationListener
    implements AnimatorUpdateListener
{

    public ScrollAnimationListener(GridPresenter controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        if(DisplayUtils.isPortrait((Context) owner.activity))
        {
            float offset = animation.getAnimatedFraction();
            offset = startOffset - offset * startOffset;
            int height = owner.views.scrollContainer.getHeight();
            int footerBottom;
            // Only a VISIBLE (0) footer is checked. Height then excludes the toolbar bottom, and
            // once offset plus height passes footerBottom the footer is hidden (4).
            if(owner.views.footer != null && owner.views.footer.root.getVisibility() == 0)
            {
                footerBottom = owner.views.footer.root.getBottom();
                height = height - owner.views.toolbar.root.getBottom();
                if(offset + (float)height > (float)footerBottom)
                {
                    owner.store.hide(owner.promotionKey, 0);
                    owner.views.footer.root.setVisibility(4);
                }
            }
            // Without a footer, height is the full container height, so this uses the same
            // half-height threshold as ScrollHideListener.
            if(owner.views.footer == null && offset < (float)height / 2.0F)
                owner.store.hide(owner.promotionKey, 0);
        }
    }

    final GridPresenter owner;
    final float startOffset;
}
