/*
 * Holds the click details, including whether the promotion had a video. When run, it hands them to
 * PromoManager.trackVideoClick, which adds a video flag to the click parameters and records
 * __/promotions/click only when Analytics is initialized.
 */
package com.quaderia.sdk.internal.promo;

import com.quaderia.sdk.internal.promo.model.Breakpoint;

/**
 * Tracks a click on a media promotion's target off the main thread.
 */
public final class TrackVideoClickTask implements Runnable {
    final PromoManager manager;
    final Breakpoint breakpoint;
    final long shownAt;
    final boolean launched;
    final String trackingId;
    final boolean hasVideo;

    public TrackVideoClickTask(PromoManager manager, Breakpoint breakpoint, long shownAt, boolean launched, String trackingId, boolean hasVideo) {
        this.manager = manager;
        this.breakpoint = breakpoint;
        this.shownAt = shownAt;
        this.launched = launched;
        this.trackingId = trackingId;
        this.hasVideo = hasVideo;
    }

    @Override
    public final void run() {
        manager.trackVideoClick(breakpoint, shownAt, launched, trackingId, hasVideo);
    }
}
