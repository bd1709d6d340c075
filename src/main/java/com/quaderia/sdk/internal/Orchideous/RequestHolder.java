package com.quaderia.sdk.internal.Orchideous;

public final class RequestHolder {
    /**
     * A public, non-final field, so the held request can be replaced after construction.
     */
    public com.quaderia.sdk.internal.Alohomora.Tergeo request;

    public RequestHolder(com.quaderia.sdk.internal.Alohomora.Tergeo request) {
        this.request = request;
    }
}
