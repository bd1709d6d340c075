package com.quaderia.sdk.internal.Orchideous;

public final class RouteHolder {
    /**
     * A public, mutable field that any holder may replace.
     */
    public com.quaderia.sdk.internal.Flipendo.Alohomora_2 target;

    public RouteHolder(com.quaderia.sdk.internal.Flipendo.Alohomora_2 target) {
        this.target = target;
    }
}
