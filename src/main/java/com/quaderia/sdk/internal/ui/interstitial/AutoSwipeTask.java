package com.quaderia.sdk.internal.ui.interstitial;

import android.support.v4.view.ViewPager;

public final class AutoSwipeTask implements Runnable {
    final InterstitialPresenter owner;

    protected AutoSwipeTask(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void run() {
        int currentItem = owner.views.pager.getCurrentItem();
        // Direction flips at either end, so three pages run 0, 1, 2, 1, 0 and on.
        if ((owner.swipeForward && currentItem == owner.views.pager.getAdapter().getCount() - 1)
                || (!owner.swipeForward && currentItem == 0)) {
            owner.swipeForward = !owner.swipeForward;
        }
        // Pages move only while the pager is idle, but the task keeps rescheduling in any state.
        if (owner.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (owner.swipeForward) {
                owner.swipeReady = true;
                owner.views.pager.setCurrentItem(currentItem + 1, true);
            } else {
                owner.swipeReady = true;
                owner.views.pager.setCurrentItem(currentItem - 1, true);
            }
        }
        // Rescheduling stops once onPause() has set the handler to null.
        if (owner.handler != null) {
            owner.handler.postDelayed(this, owner.autoSwipeDelay);
        }
    }
}
