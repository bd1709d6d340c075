package com.quaderia.sdk.internal.ui.interstitial;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final InterstitialPresenter owner;

    ExitEndListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        owner.activity.finish();
        owner.activity.overridePendingTransition(0, 0);
    }
}
