/*
 * When run, it only posts a fresh Tracker event to the shared EventBus, leaving the refresh to
 * that event's subscribers.
 */
package com.quaderia.sdk.internal.promo;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Tracker;

import java.util.Set;

/**
 * Refreshes the recommended-apps badge for the given app ids.
 */
public final class BadgeRefreshTask implements Runnable {
    final PromoManager manager;
    final Set<String> appIds;

    public BadgeRefreshTask(PromoManager manager, Set<String> appIds) {
        this.manager = manager;
        this.appIds = appIds;
    }

    @Override
    public final void run() {
        EventBus.getInstance().post(new Tracker());
    }
}
