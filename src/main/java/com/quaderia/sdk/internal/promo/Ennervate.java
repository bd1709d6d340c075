package com.quaderia.sdk.internal.promo;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Tracker;

import java.util.Set;

/**
 * Refreshes the recommended-apps badge for the given app ids.
 */
public final class Ennervate implements Runnable {
    final Flipendo manager;
    final Set<String> appIds;

    public Ennervate(Flipendo manager, Set<String> appIds) {
        this.manager = manager;
        this.appIds = appIds;
    }

    @Override
    public final void run() {
        EventBus.getInstance().post(new Tracker());
    }
}
