package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import com.quaderia.sdk.internal.events.Body;

final class Incendio extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Incarcerous holder;

    Incendio(Incarcerous holder) {
        this.holder = holder;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        super.Orchideous(animation);

        // Reads the breakpoint through holder.Alohomora.activity, so the holder must still
        // reference its activity when this callback runs.
        com.quaderia.sdk.internal.EventBus.getInstance().post(
                new Body(holder.Alohomora.activity.getBreakpoint().Orchideous));
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(holder.Alohomora.views.Alohomora, 0, null);
    }
}
