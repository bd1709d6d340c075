package com.quaderia.sdk.internal.ui.Prior_Incantato;

import java.util.List;

/**
 * Appends a fetched page's apps to the pager on the UI thread and lets the next trailing card load
 * the page after it.
 */
final class Sectumsempra implements Runnable {
    final Pack pack;
    final List newApps;

    Sectumsempra(Pack pack, com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion fetched, List newApps) {
        this.pack = pack;
        this.newApps = newApps;
    }

    @Override
    public final void run() {
        pack.Prior_Incantato.addAll(newApps);
        pack.loading = false;
        pack.notifyDataSetChanged();
    }
}
