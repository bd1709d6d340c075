package com.quaderia.sdk.internal.Prior_Incantato.Tergeo;

/**
 * Listener for the end-card image, which is loaded straight into the container; nothing else is
 * done with the result.
 */
final class Pack extends com.quaderia.sdk.dependencies.Alohomora.Orchideous.Prior_Incantato.Flipendo {

    Pack(Orchideous promoVideoController) {
    }
}
