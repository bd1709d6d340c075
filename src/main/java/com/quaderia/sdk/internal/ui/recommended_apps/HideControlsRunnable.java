package com.quaderia.sdk.internal.ui.recommended_apps;

/**
 * Hides the badge controls when no further page came. Runs on the UI thread.
 */
final class HideControlsRunnable implements Runnable {
    final RecommendedAppsPresenter presenter;

    HideControlsRunnable(RecommendedAppsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.hideControls(true);
    }
}
