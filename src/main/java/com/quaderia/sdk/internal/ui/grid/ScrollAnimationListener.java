/*
 * On each frame of a scroll animation in portrait, computes an offset that shrinks linearly from
 * startOffset to zero. It asks owner.store to hide the promotion once the content passes a visible
 * footer or, when there is no footer, once the offset drops below half the scroll container's
 * height. Landscape frames do nothing.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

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
        if(DisplayUtils.isPortrait(owner.activity))
        {
            float offset = animation.getAnimatedFraction();
            // For example, a start of 600 at fraction 0.5 gives an offset of 300.
            offset = startOffset - offset * startOffset;
            int height = owner.views.scrollContainer.getHeight();
            int footerBottom;
            // Only a VISIBLE footer is checked. Height then excludes the toolbar bottom, and once
            // offset plus height passes footerBottom the footer is made INVISIBLE.
            if(owner.views.footer != null && owner.views.footer.root.getVisibility() == View.VISIBLE)
            {
                footerBottom = owner.views.footer.root.getBottom();
                height = height - owner.views.toolbar.root.getBottom();
                if(offset + height > footerBottom)
                {
                    owner.store.hide(owner.promotionKey, 0);
                    owner.views.footer.root.setVisibility(View.INVISIBLE);
                }
            }
            // With no footer, the full container height is used: for a height of 1000, hide is
            // called on every frame where the offset is below 500.
            if(owner.views.footer == null && offset < height / 2.0F)
                owner.store.hide(owner.promotionKey, 0);
        }
    }

    final GridPresenter owner;
    /**
     * The offset at fraction 0; the animation moves it linearly to zero.
     */
    final float startOffset;
}
