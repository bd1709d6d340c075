package com.quaderia.sdk.internal.Orchideous;

import java.lang.ref.WeakReference;

public final class Notification {

    public final String title;
    public final String message;
    public final String subtitle;
    public final String ticker;
    /**
     * Stored as given, with no range check.
     */
    public final int priority;
    public final WeakReference contextRef;
    /**
     * Both references are weak, so their targets may already be collected when read.
     */
    public final WeakReference activityRef;

    public Notification(int priority, WeakReference contextRef, WeakReference activityRef, String message, String subtitle, String ticker) {
        // This overload stores an empty string as the title, not null.
        this(priority, contextRef, activityRef, "", message, subtitle, ticker);
    }

    public Notification(int priority, WeakReference contextRef, WeakReference activityRef, String title, String message, String subtitle, String ticker) {
        this.priority = priority;
        this.activityRef = activityRef;
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.ticker = ticker;
        this.contextRef = contextRef;
    }
}
