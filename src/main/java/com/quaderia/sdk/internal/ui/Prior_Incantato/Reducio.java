package com.quaderia.sdk.internal.ui.Prior_Incantato;

/**
 * Shows the badge for the apps of a newly fetched page. Runs on the UI thread.
 */
final class Reducio implements Runnable {
    final RecommendedAppsPresenter presenter;

    Reducio(RecommendedAppsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RecommendedAppsPresenter.updateBadge(presenter, true);
    }
}
