package com.quaderia.sdk.internal.ui.media;

/**
 * When the progress animation ends, the ring shows no time left.
 */
final class ProgressEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final MediaPresenter controller;

    ProgressEndListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        this.controller.progressDrawable.remaining = 0;
        this.controller.progressDrawable.invalidateSelf();
    }
}
