package com.quaderia.sdk.internal.ui.Prior_Incantato;

final class FinishActivityRunnable implements Runnable{
    final Incarcerous incarcerous;

    FinishActivityRunnable(Incarcerous incarcerous) {
        this.incarcerous = incarcerous;
    }

    public final void run() {
        incarcerous.Alohomora.activity.finish();
        // Called straight after finish so that no default exit transition plays.
        incarcerous.Alohomora.activity.overridePendingTransition(0, 0);
    }
}
