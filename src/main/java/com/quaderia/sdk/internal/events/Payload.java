package com.quaderia.sdk.internal.events;

public final class Payload {

    /**
     * Final and stored exactly as passed; nothing checks it for null.
     */
    public final com.quaderia.sdk.internal.Flipendo.Alohomora.Levicorpus request;

    public Payload(com.quaderia.sdk.internal.Flipendo.Alohomora.Levicorpus request) {
        this.request = request;
    }
}
