package com.quaderia.sdk.internal.ui.recommended_apps;

/**
 * Shows the badge for the apps of a newly fetched page. Runs on the UI thread.
 */
final class NewPageBadgeRunnable implements Runnable {
    final RecommendedAppsPresenter presenter;

    NewPageBadgeRunnable(RecommendedAppsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RecommendedAppsPresenter.updateBadge(presenter, true);
    }
}
