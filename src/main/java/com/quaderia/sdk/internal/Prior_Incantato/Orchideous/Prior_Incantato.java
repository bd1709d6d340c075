package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.view.View;

/**
 * The close button asks to leave, like the back key.
 */
final class Prior_Incantato implements View.OnClickListener {
    final Levicorpus owner;

    Prior_Incantato(Levicorpus levicorpus) {
        owner = levicorpus;
    }

    @Override
    public final void onClick(View view) {
        owner.Flipendo();
    }
}
