package com.quaderia.sdk.internal.ui.recommended_apps;

import com.quaderia.sdk.internal.events.Tracker;

/**
 * Refreshes the badge after the read status of the apps changed. Runs on the UI thread.
 */
final class BadgeRefreshRunnable implements Runnable {
    final RecommendedAppsPresenter presenter;

    BadgeRefreshRunnable(RecommendedAppsPresenter presenter, Tracker event) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RecommendedAppsPresenter.updateBadge(presenter, true);
    }
}
