package com.quaderia.sdk.internal.ui.recommended_apps;

/**
 * Ends the exit slide by finishing the activity on the UI thread.
 */
final class ExitEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final RecommendedAppsPresenter owner;

    ExitEndListener(RecommendedAppsPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        owner.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
