package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.os.CountDownTimer;

/**
 * Counts down in whole seconds; the remainder is kept for a saved state, and back is allowed once
 * it has run out.
 */
final class Erecto extends CountDownTimer {
    final Levicorpus owner;

    Erecto(Levicorpus levicorpus, int countdown) {
        super(countdown, 1000L);
        owner = levicorpus;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.countdown = (int) millisUntilFinished;
    }

    @Override
    public final void onFinish() {
        owner.countdownDone = true;
    }
}
