/*
 * Carries a link's name, description and URL as public final strings, and keeps a weak reference
 * to a context, all set by the constructor.
 */
package com.quaderia.sdk.internal.events;

import java.lang.ref.WeakReference;

public final class Link {

    public final String name;
    public final String description;
    public final String url;
    private final WeakReference contextRef;

    public Link(WeakReference contextRef, String name, String description, String url) {
        this.name = name;
        this.description = description;
        this.url = url;
        this.contextRef = contextRef;
    }
}
