package com.quaderia.sdk.internal.Prior_Incantato.Prior_Incantato;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    final Alohomora_2 owner;

    private ClickListener(Alohomora_2 instance) {
        owner = instance;
    }

    /**
     * The byte argument is ignored. Every click is forwarded to the owner's Flipendo.
     */
    ClickListener(Alohomora_2 instance, byte unused) {
        this(instance);
    }

    @Override
    public final void onClick(View view) {
        owner.Flipendo();
    }
}
