package com.quaderia.sdk.internal.ui.Levicorpus;

import android.view.View;

import com.quaderia.sdk.internal.events.Name;

final class Prior_Incantato extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Alohomora_2 state;

    final View dock;

    Prior_Incantato(Alohomora_2 state, View dock) {
        this.state = state;
        this.dock = dock;
    }

    /**
     * After the base handling, this posts an event for state.Orchideous_3. It then leaves the dock
     * invisible and disabled, so the dock keeps its layout space but takes no clicks.
     */
    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);
        com.quaderia.sdk.internal.EventBus.getInstance().post(
                new Name(state.Orchideous_3));
        dock.clearAnimation();
        dock.setVisibility(View.INVISIBLE);
        dock.setEnabled(false);
        state.Orchideous(dock);
    }
}
