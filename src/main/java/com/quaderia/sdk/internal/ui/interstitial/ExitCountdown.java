package com.quaderia.sdk.internal.ui.interstitial;

import android.os.CountDownTimer;

/**
 * Counts down in whole seconds; the remainder is kept for a saved state, and back is allowed once
 * it has run out.
 */
final class ExitCountdown extends CountDownTimer {
    final InterstitialPresenter owner;

    ExitCountdown(InterstitialPresenter presenter, int countdown) {
        super(countdown, 1000L);
        owner = presenter;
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
