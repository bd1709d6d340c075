package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

public final class Levicorpus$Alohomora implements Runnable {
    final Levicorpus owner;

    protected Levicorpus$Alohomora(Levicorpus levicorpus) {
        owner = levicorpus;
    }

    @Override
    public final void run() {
        int c = owner.views.Ennervate.getCurrentItem();
        // Direction flips at either end, so three pages run 0, 1, 2, 1, 0 and on.
        if ((owner.swipeForward && c == owner.views.Ennervate.getAdapter().Alohomora() - 1)
                || (!owner.swipeForward && c == 0)) {
            owner.swipeForward = !owner.swipeForward;
        }
        // Pages move only in mode 0, but the task keeps rescheduling in any mode.
        if (owner.mode == 0) {
            if (owner.swipeForward) {
                owner.swipeReady = true;
                owner.views.Ennervate.setCurrentItem(c + 1, true);
            } else {
                owner.swipeReady = true;
                owner.views.Ennervate.setCurrentItem(c - 1, true);
            }
        }
        // Rescheduling stops once Orchideous() has set the handler to null.
        if (owner.handler != null) {
            owner.handler.postDelayed(this, owner.autoSwipeDelay);
        }
    }
}
