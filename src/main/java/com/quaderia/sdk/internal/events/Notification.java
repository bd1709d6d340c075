/*
 * Carries the data for one notification: an int kind, weak references to a context and an
 * activity, a cache key, a breakpoint, and settings and promotion JSON strings. The shorter
 * constructor delegates to the full one, so both paths assign every field the same way.
 */
package com.quaderia.sdk.internal.events;

import java.lang.ref.WeakReference;

public final class Notification {

    public final String cacheKey;
    public final String breakpoint;
    public final String settingsJson;
    public final String promotionJson;
    public final int kind;
    public final WeakReference contextRef;
    /**
     * Held weakly, so this object does not keep the activity alive; get() returns null once it has
     * been collected, and readers must handle that.
     */
    public final WeakReference activityRef;

    public Notification(int kind, WeakReference contextRef, WeakReference activityRef, String breakpoint, String settingsJson, String promotionJson) {
        // This overload stores an empty string as the cache key, not null.
        this(kind, contextRef, activityRef, "", breakpoint, settingsJson, promotionJson);
    }

    public Notification(int kind, WeakReference contextRef, WeakReference activityRef, String cacheKey, String breakpoint, String settingsJson, String promotionJson) {
        this.kind = kind;
        this.activityRef = activityRef;
        this.cacheKey = cacheKey;
        this.breakpoint = breakpoint;
        this.settingsJson = settingsJson;
        this.promotionJson = promotionJson;
        this.contextRef = contextRef;
    }
}
