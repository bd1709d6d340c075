/*
 * Captures the click details at construction. When run, it passes them to PromoManager.trackClick,
 * which records a __/promotions/click event only if Analytics is initialized.
 */
package com.quaderia.sdk.internal.promo;

import com.quaderia.sdk.internal.promo.model.Breakpoint;

/**
 * Tracks a click on a promotion's target off the main thread.
 */
public final class TrackClickTask implements Runnable {
    final PromoManager manager;
    final Breakpoint breakpoint;
    final long shownAt;
    final boolean launched;
    final String trackingId;

    public TrackClickTask(PromoManager manager, Breakpoint breakpoint, long shownAt, boolean launched, String trackingId) {
        this.manager = manager;
        this.breakpoint = breakpoint;
        this.shownAt = shownAt;
        this.launched = launched;
        this.trackingId = trackingId;
    }

    @Override
    public final void run() {
        // Position is always 0 because this task carries no item position.
        manager.trackClick(breakpoint, shownAt, launched, trackingId, 0);
    }
}
