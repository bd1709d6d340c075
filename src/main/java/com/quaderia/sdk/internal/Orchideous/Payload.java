package com.quaderia.sdk.internal.Orchideous;

public final class Payload {

    /**
     * Final and stored exactly as passed; nothing checks it for null.
     */
    public final com.quaderia.sdk.internal.Flipendo.Alohomora.Levicorpus type;

    public Payload(com.quaderia.sdk.internal.Flipendo.Alohomora.Levicorpus type) {
        this.type = type;
    }
}
