/*
 * Wraps one RefreshPromotionRequest in a public final field set by the constructor.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.network.requests.RefreshPromotionRequest;

public final class Payload {

    public final RefreshPromotionRequest request;

    public Payload(RefreshPromotionRequest request) {
        this.request = request;
    }
}
