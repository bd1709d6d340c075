package com.quaderia.sdk.internal.Orchideous;

public final class ResponseHolder {
    /**
     * A public, non-final field that any holder may reassign.
     */
    public com.quaderia.sdk.internal.Alohomora.Tergeo response;

    public ResponseHolder(com.quaderia.sdk.internal.Alohomora.Tergeo response) {
        this.response = response;
    }
}
