/*
 * Keeps an SdkSession in a private field assigned only in the constructor.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.SdkSession;

public final class PushSettingsHolder {
    private SdkSession session;

    public PushSettingsHolder(SdkSession session) {
        this.session = session;
    }
}
