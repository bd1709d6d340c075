package com.quaderia.sdk.internal.events;

public final class Payload {

    /**
     * Final and stored exactly as passed; nothing checks it for null.
     */
    public final com.quaderia.sdk.internal.network.requests.RefreshPromotionRequest request;

    public Payload(com.quaderia.sdk.internal.network.requests.RefreshPromotionRequest request) {
        this.request = request;
    }
}
