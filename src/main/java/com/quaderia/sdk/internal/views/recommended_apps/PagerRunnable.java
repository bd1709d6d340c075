/*
 * Resets the pager's scroll state and then repopulates it, in that order.
 */
package com.quaderia.sdk.internal.views.recommended_apps;

final class PagerRunnable implements Runnable {
    final RecommendedAppsViewPager pager;

    PagerRunnable(RecommendedAppsViewPager pager) {
        this.pager = pager;
    }

    public final void run() {
        RecommendedAppsViewPager.resetScrollState(pager);
        pager.repopulate();
    }
}
