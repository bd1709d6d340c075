package com.quaderia.sdk.internal.utils.tasks;

import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.network.requests.RefreshPromotionRequest;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Payload;

import java.lang.ref.WeakReference;

/**
 * The context is held only weakly, so a queued task does not keep it alive.
 */
public final class CallbackTask implements Runnable {
    private int kind;
    private String url;
    private WeakReference contextRef;
    private String placementId;

    public CallbackTask(WeakReference contextRef, int kind, String url, String placementId) {
        this.url = url;
        this.placementId = placementId;
        this.kind = kind;
        this.contextRef = contextRef;
    }

    public final void run() {
        RefreshPromotionRequest request = new RefreshPromotionRequest(this.contextRef, this.kind, this.url, this.placementId);
        RequestQueue.getInstance().add(request);
        // The same RefreshPromotionRequest instance is handed to both calls, in this order.
        EventBus.getInstance().post(new Payload(request));
    }
}
