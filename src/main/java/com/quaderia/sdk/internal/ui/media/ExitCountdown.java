package com.quaderia.sdk.internal.ui.media;

import android.os.CountDownTimer;

/**
 * Counts down after the video, in whole seconds; the remainder is kept for a saved state, and
 * back is allowed once it has run out.
 */
final class ExitCountdown extends CountDownTimer {
    final MediaPresenter controller;

    ExitCountdown(MediaPresenter promoVideoController, int countdown) {
        super(countdown, 1000L);
        this.controller = promoVideoController;
    }

    public final void onTick(long millisUntilFinished) {
        this.controller.currentCountdown = (int) millisUntilFinished;
    }

    public final void onFinish() {
        this.controller.countdownDone = true;
    }
}
