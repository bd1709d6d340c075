/*
 * Pairs a Request with an int reason; the target is public and reassignable, while the reason is
 * private.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.network.Request;

public final class RouteEntry {
    private int reason;
    public Request target;

    public RouteEntry(Request target, int reason) {
        this.target = target;
        this.reason = reason;
    }
}
