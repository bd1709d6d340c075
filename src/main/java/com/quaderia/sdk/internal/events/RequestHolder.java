package com.quaderia.sdk.internal.events;

public final class RequestHolder {
    /**
     * A public, non-final field, so the held request can be replaced after construction.
     */
    public com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue;

    public RequestHolder(com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue) {
        this.queue = queue;
    }
}
