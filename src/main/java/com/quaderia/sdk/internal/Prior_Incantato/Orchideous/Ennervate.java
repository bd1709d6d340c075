package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.view.View;

/**
 * A click on either call to action opens the promotion's target, reported with the page shown.
 */
final class Ennervate implements View.OnClickListener {
    final Levicorpus owner;

    Ennervate(Levicorpus levicorpus) {
        owner = levicorpus;
    }

    @Override
    public final void onClick(View view) {
        owner.Alohomora(owner.promotion.target, owner.views.Ennervate.getCurrentItem());
    }
}
