package com.quaderia.sdk.internal.ui.Prior_Incantato;

/**
 * Ends the exit slide by finishing the activity on the UI thread.
 */
final class Incarcerous extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final RecommendedAppsPresenter Alohomora;

    Incarcerous(RecommendedAppsPresenter presenter) {
        Alohomora = presenter;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        Alohomora.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
