package com.quaderia.sdk.internal.ui.interstitial;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Slides the root in from below on the first frame. Its field is named Alohomora, so it cannot log.
 */
final class SlideInListener implements ViewTreeObserver.OnPreDrawListener {
    final InterstitialPresenter owner;

    SlideInListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so this runs for one frame only.
        owner.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Prior_Incantato(owner.views.root,
                owner.views.root.getHeight());
        // Set to 2 for the slide; Incendio resets it to 0.
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(owner.views.root, 2, null);
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Orchideous.Alohomora(owner.views.root).Alohomora(250L)
                .Alohomora(new DecelerateInterpolator())
                .Alohomora(new SlideInEndListener(this))
                .Orchideous(0.0f);
        return true;
    }
}
