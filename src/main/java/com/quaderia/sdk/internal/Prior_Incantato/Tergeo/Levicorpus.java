package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

/**
 * When the progress animation ends, the ring shows no time left.
 */
final class Levicorpus extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Orchideous controller;

    Levicorpus(Orchideous promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 alohomora_2) {
        super.Orchideous(alohomora_2);
        this.controller.progressDrawable.Orchideous = 0;
        this.controller.progressDrawable.invalidateSelf();
    }
}
