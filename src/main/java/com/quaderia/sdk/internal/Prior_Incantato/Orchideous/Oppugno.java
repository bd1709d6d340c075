package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

/**
 * Finishes the activity once the exit slide has ended.
 */
final class Oppugno extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Levicorpus owner;

    Oppugno(Levicorpus levicorpus) {
        owner = levicorpus;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        owner.activity.finish();
        owner.activity.overridePendingTransition(0, 0);
    }
}
