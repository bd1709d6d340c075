package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class Mobilicorpus extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Orchideous controller;

    Mobilicorpus(Orchideous promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 alohomora_2) {
        super.Orchideous(alohomora_2);
        this.controller.activity.finish();
        this.controller.activity.overridePendingTransition(0, 0);
    }
}
