package com.quaderia.sdk.internal.ui.Levicorpus;

import android.app.Activity;
import android.content.Context;

/**
 * Rebuilds a built dock for its new promotion, which may differ in title, colors and badge, and
 * shows it again if it was shown. Runs on the main thread.
 */
final class Flipendo implements Runnable {
    final Alohomora_2 state;

    Flipendo(Alohomora_2 state, Context context, String key) {
        this.state = state;
    }

    @Override
    public final void run() {
        Activity activity = state.Orchideous();
        // A dock not built yet is built for the new breakpoint by its pending layout listener.
        if (activity == null || state.Conjunctivitis == null) {
            return;
        }
        state.Conjunctivitis.dismiss();
        if (state.Protego != null) {
            state.Protego.dismiss();
        }
        state.Conjunctivitis = null;
        state.Silencio_2 = false;
        state.Pack = false;
        state.Alohomora(activity);
        Alohomora_2.access$2600(state);
        state.Alohomora();
    }
}
