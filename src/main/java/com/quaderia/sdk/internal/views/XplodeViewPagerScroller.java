/*
 * A decelerating Scroller whose five-argument startScroll ignores the duration passed to it and
 * uses scrollDuration instead, which is 250 ms until XplodeViewPager.setScrollSpeed changes it.
 */
package com.quaderia.sdk.internal.views;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

// Custom Scroller for View Pager

public final class XplodeViewPagerScroller extends Scroller {
	int scrollDuration = 250;

	public XplodeViewPagerScroller(Context context) { 
		super(context, new DecelerateInterpolator());
	}  

    public final void startScroll(int startX, int startY, int dx, int dy, int scrollDuration) {
        super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }  
}
