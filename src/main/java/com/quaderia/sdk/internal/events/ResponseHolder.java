/*
 * Holds a SynchronizedQueue in a public, non-final field, so it can be reassigned later.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;

public final class ResponseHolder {
    public SynchronizedQueue queue;

    public ResponseHolder(SynchronizedQueue queue) {
        this.queue = queue;
    }
}
