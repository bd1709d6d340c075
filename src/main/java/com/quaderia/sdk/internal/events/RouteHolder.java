package com.quaderia.sdk.internal.events;

public final class RouteHolder {
    /**
     * A public, mutable field that any holder may replace.
     */
    public com.quaderia.sdk.internal.network.Request target;

    public RouteHolder(com.quaderia.sdk.internal.network.Request target) {
        this.target = target;
    }
}
