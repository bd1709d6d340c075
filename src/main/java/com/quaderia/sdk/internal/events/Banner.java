package com.quaderia.sdk.internal.events;

import java.lang.ref.WeakReference;

/**
 * Carries a banner's title, body, enabled flag, icon resource ID and a weak context reference, all
 * final and set only by the constructor.
 */
public final class Banner {

    public final String title;
    public final String body;
    public final boolean enabled;
    public final int iconRes;
    public final WeakReference contextRef;

    public Banner(WeakReference contextRef, int iconResourceId, String title, String body, boolean enabled) {
        this.title = title;
        this.body = body;
        this.enabled = enabled;
        this.iconRes = iconResourceId;
        this.contextRef = contextRef;
    }
}
