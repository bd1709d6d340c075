package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.SdkSession;

public final class PushSettingsRef {
    /**
     * A public, non-final field, so callers may swap the session after construction.
     */
    public SdkSession session;

    public PushSettingsRef(SdkSession session) {
        this.session = session;
    }

}
