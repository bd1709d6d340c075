package com.quaderia.sdk.internal.events;

public final class RouteHolder {
    /**
     * A public, mutable field that any holder may replace.
     */
    public com.quaderia.sdk.internal.Flipendo.Request target;

    public RouteHolder(com.quaderia.sdk.internal.Flipendo.Request target) {
        this.target = target;
    }
}
