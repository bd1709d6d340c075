package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

import android.view.View;

/**
 * Skip leaves the screen at once.
 */
final class Ennervate implements View.OnClickListener {
    final Orchideous controller;

    Ennervate(Orchideous promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onClick(View view) {
        this.controller.Levicorpus();
    }
}
