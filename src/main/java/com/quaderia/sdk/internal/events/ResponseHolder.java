package com.quaderia.sdk.internal.events;

public final class ResponseHolder {
    /**
     * A public, non-final field that any holder may reassign.
     */
    public com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue;

    public ResponseHolder(com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue) {
        this.queue = queue;
    }
}
