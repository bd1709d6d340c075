package com.quaderia.sdk.internal.events;

public final class RouteEntry {
    /**
     * Set only in the constructor; this class offers no way to read it.
     */
    private int reason;
    public com.quaderia.sdk.internal.network.Request target;

    public RouteEntry(com.quaderia.sdk.internal.network.Request target, int reason) {
        this.target = target;
        this.reason = reason;
    }
}
