package com.quaderia.sdk.internal.ui.recommended_apps;

import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;

import java.util.List;

/**
 * Appends a fetched page's apps to the pager on the UI thread and lets the next trailing card load
 * the page after it.
 */
final class AppendAppsRunnable implements Runnable {
    final RecommendedAppsPagerAdapter adapter;
    final List newApps;

    AppendAppsRunnable(RecommendedAppsPagerAdapter adapter, RecommendedAppsPromotion fetched, List newApps) {
        this.adapter = adapter;
        this.newApps = newApps;
    }

    @Override
    public final void run() {
        adapter.apps.addAll(newApps);
        adapter.loading = false;
        adapter.notifyDataSetChanged();
    }
}
