/*
 * Pairs a placement string with the PromotionPresentFailedReason given for it; both fields are
 * public, final and set once.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.PromotionPresentFailedReason;

public final class PresentFailure {

    public final String placement;
    public final PromotionPresentFailedReason reason;

    public PresentFailure(String placement, PromotionPresentFailedReason reason) {
        this.placement = placement;
        this.reason = reason;
    }
}
