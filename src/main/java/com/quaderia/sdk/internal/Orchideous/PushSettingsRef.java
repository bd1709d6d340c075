package com.quaderia.sdk.internal.Orchideous;

import com.quaderia.sdk.internal.Oppugno;

public final class PushSettingsRef {
    /**
     * A public, non-final field, so callers may swap the settings after construction.
     */
    public Oppugno settings;

    public PushSettingsRef(Oppugno oppugno) {
        this.settings = oppugno;
    }

}
