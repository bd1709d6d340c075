package com.quaderia.sdk.internal.Orchideous;

import com.quaderia.sdk.internal.Oppugno;

public final class PushSettingsHolder {
    /**
     * Private and non-final; set only by the constructor shown.
     */
    private Oppugno settings;

    public PushSettingsHolder(Oppugno oppugno) {
        this.settings = oppugno;
    }
}
