/*
 * Holds a name, a list of objects and a weak reference to a context, each set once by the
 * constructor.
 */
package com.quaderia.sdk.internal.events;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ActivityRef {

    public final String name;
    public final WeakReference contextRef;
    private final List objects;

    public ActivityRef(String name, List objects, WeakReference contextRef) {
        this.name = name;
        this.objects = objects;
        this.contextRef = contextRef;
    }
}
