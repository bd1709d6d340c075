package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.internal.Orchideous.Flipendo$Conjunctivitis;

final class SecondaryItemCallback extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final Incarcerous owner;

    SecondaryItemCallback(Incarcerous incarcerous) {
        this.owner = incarcerous;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 alohomora_2) {
        super.Orchideous(alohomora_2);
        // The breakpoint is read when the callback fires, not when it is built.
        com.quaderia.sdk.internal.Incendio.Alohomora()
                .Tergeo(new Flipendo$Conjunctivitis(this.owner.Alohomora.getBreakpoint().Orchideous));
        // Targets Orchideous_3.Orchideous; PrimaryItemCallback differs only in targeting
        // Orchideous_3.Alohomora.
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(this.owner.Orchideous_3.Orchideous, 0, null);
    }
}
