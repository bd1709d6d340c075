/*
 * Links pager movement to the presenter's state. It slides the background strip with the scroll,
 * restarts the auto-swipe timer after a page change, and records the current scroll state.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.nineoldandroids.view.ViewHelper;

final class PageChangeListener implements OnPageChangeListener {
    final LayoutListener layoutListener;

    PageChangeListener(LayoutListener listener) {
        layoutListener = listener;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll the background strip along with the pager
        if (this.layoutListener.presenter.blurState != null) {
            // The offset is the page index times the pager width, plus the pixels into the next
            // page; for example, page 2 of a 720 px pager at 100 px along moves the strip to
            // -1540.
            ViewHelper.setTranslationX(this.layoutListener.presenter.views.blurStrip,
                    -(this.layoutListener.presenter.views.pager.getWidth() * position + positionOffsetPixels));
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Any state change that presenter.swipeReady does not mark clears pending posts and
        // reschedules autoSwipeTask after twice autoSwipeDelay.
        if (layoutListener.presenter.handler != null && !layoutListener.presenter.swipeReady) {
            layoutListener.presenter.handler.removeCallbacksAndMessages(null);
            layoutListener.presenter.handler.postDelayed(layoutListener.presenter.autoSwipeTask,
                    layoutListener.presenter.autoSwipeDelay * 2);
        }
        // Reset after every selection, so a set flag affects only the one selection that follows
        // it.
        layoutListener.presenter.swipeReady = false;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Stores the raw ViewPager scroll state for the presenter to read.
        layoutListener.presenter.scrollState = state;
    }
}
