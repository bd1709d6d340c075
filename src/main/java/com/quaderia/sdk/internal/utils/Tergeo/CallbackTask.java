package com.quaderia.sdk.internal.utils.Tergeo;

import com.quaderia.sdk.internal.Flipendo.Alohomora.Levicorpus;
import com.quaderia.sdk.internal.Incendio;
import com.quaderia.sdk.internal.Orchideous.Payload;

import java.lang.ref.WeakReference;

/**
 * The listener is held only weakly, so a queued task does not keep it alive.
 */
public final class CallbackTask implements Runnable {
    private int code;
    private String firstArg;
    private WeakReference listenerRef;
    private String secondArg;

    public CallbackTask(WeakReference listener, int code, String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.code = code;
        this.listenerRef = listener;
    }

    public final void run() {
        Levicorpus callback = new Levicorpus(this.listenerRef, this.code, this.firstArg, this.secondArg);
        com.quaderia.sdk.internal.Flipendo.RequestQueue.getInstance().add(callback);
        // The same Levicorpus instance is handed to both calls, in this order.
        Incendio.Alohomora().Tergeo(new Payload(callback));
    }
}
