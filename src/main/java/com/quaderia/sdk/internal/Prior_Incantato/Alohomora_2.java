package com.quaderia.sdk.internal.Prior_Incantato;

import android.os.Bundle;

import com.quaderia.sdk.internal.promo.model.properties.Target;

/**
 * A promotion screen's presenter. PromotionActivity forwards its lifecycle to it.
 */
public interface Alohomora_2 {
    /**
     * Create: saved is null on a fresh start, startTime is when the screen was opened.
     */
    void Alohomora(Bundle saved, long startTime);

    /**
     * Resume.
     */
    void Alohomora();

    /**
     * Pause.
     */
    void Orchideous();

    /**
     * Stop.
     */
    void Tergeo();

    /**
     * Back or close request. Returns false: the presenter finishes the activity itself.
     */
    boolean Flipendo();

    /**
     * Exit now.
     */
    void Levicorpus();

    /**
     * Save state.
     */
    void Alohomora(Bundle out);

    /**
     * A click on a promoted target at the given position.
     */
    void Alohomora(Target target, int position);
}
