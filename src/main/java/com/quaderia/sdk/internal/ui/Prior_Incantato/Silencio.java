package com.quaderia.sdk.internal.ui.Prior_Incantato;

/**
 * Hides the badge controls when no further page came. Runs on the UI thread.
 */
final class Silencio implements Runnable {
    final RecommendedAppsPresenter presenter;

    Silencio(RecommendedAppsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.hideControls(true);
    }
}
