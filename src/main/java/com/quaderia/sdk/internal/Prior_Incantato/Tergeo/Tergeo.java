package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

import android.view.View;

/**
 * A click on the end card opens the promotion's target.
 */
final class Tergeo implements View.OnClickListener {
    final Orchideous controller;

    Tergeo(Orchideous promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onClick(View view) {
        this.controller.Alohomora(this.controller.promotion.target, 0);
    }
}
