/*
 * Each frame in portrait, computes an offset that falls linearly from startOffset to zero, and on
 * the first frame where the footer is hidden and the check holds, it reports a show for
 * owner.promotionKey and reveals the footer. The footer is read without a null check, so
 * owner.views.footer must be set.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.quaderia.sdk.internal.utils.DisplayUtils;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

public final class ShowFooterListener
    implements AnimatorUpdateListener
{

    public ShowFooterListener(GridPresenter controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // Acts only in portrait.
        if(DisplayUtils.isPortrait(owner.activity))
        {
            // With start 600 and fraction 0.5, offset is 300; at fraction 1 it is 0.
            float offset = startOffset - animation.getAnimatedFraction() * startOffset;
            // Negated and tripled in the check below: a bottom of 100 gives a threshold of -300.
            int footerBottom = owner.views.footer.root.getBottom();
            // Dispatches only while the footer is INVISIBLE. Setting it VISIBLE stops this from
            // firing again until ScrollAnimationListener hides it.
            if(owner.views.scrollContainer.getHeight() + offset >= -(footerBottom * 3) && owner.views.footer.root.getVisibility() == View.INVISIBLE)
            {
                owner.store.show(owner.promotionKey, 0, false);
                owner.views.footer.root.setVisibility(View.VISIBLE);
            }
        }
    }

    final GridPresenter owner;
    final float startOffset;
}
