package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;

public final class RequestHolder {
    /**
     * A public, non-final field, so the held queue can be replaced after construction.
     */
    public SynchronizedQueue queue;

    public RequestHolder(SynchronizedQueue queue) {
        this.queue = queue;
    }
}
