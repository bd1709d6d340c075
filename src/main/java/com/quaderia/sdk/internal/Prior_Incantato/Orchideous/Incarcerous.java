package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Slides the root in from below on the first frame. Its field is named Alohomora, so it cannot log.
 */
final class Incarcerous implements ViewTreeObserver.OnPreDrawListener {
    final Levicorpus Alohomora;

    Incarcerous(Levicorpus levicorpus) {
        Alohomora = levicorpus;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so this runs for one frame only.
        Alohomora.views.Alohomora.getViewTreeObserver().removeOnPreDrawListener(this);
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Prior_Incantato(Alohomora.views.Alohomora,
                Alohomora.views.Alohomora.getHeight());
        // Set to 2 for the slide; Incendio resets it to 0.
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(Alohomora.views.Alohomora, 2, null);
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Orchideous.Alohomora(Alohomora.views.Alohomora).Alohomora(250L)
                .Alohomora(new DecelerateInterpolator())
                .Alohomora(new Incendio(this))
                .Orchideous(0.0f);
        return true;
    }
}
