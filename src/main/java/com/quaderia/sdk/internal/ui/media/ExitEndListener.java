package com.quaderia.sdk.internal.ui.media;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class ExitEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final MediaPresenter controller;

    ExitEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        this.controller.activity.finish();
        this.controller.activity.overridePendingTransition(0, 0);
    }
}
