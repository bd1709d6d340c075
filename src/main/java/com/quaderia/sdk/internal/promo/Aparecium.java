package com.quaderia.sdk.internal.promo;

import com.quaderia.sdk.internal.promo.model.Breakpoint;

/**
 * Tracks a click on a promotion's target off the main thread.
 */
public final class Aparecium implements Runnable {
    final Flipendo manager;
    final Breakpoint breakpoint;
    final long shownAt;
    final boolean launched;
    final String trackingId;

    public Aparecium(Flipendo manager, Breakpoint breakpoint, long shownAt, boolean launched, String trackingId) {
        this.manager = manager;
        this.breakpoint = breakpoint;
        this.shownAt = shownAt;
        this.launched = launched;
        this.trackingId = trackingId;
    }

    @Override
    public final void run() {
        manager.Alohomora(breakpoint, shownAt, launched, trackingId, 0);
    }
}
