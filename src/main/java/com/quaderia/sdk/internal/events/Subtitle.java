/*
 * Wraps a single immutable string value passed to the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Subtitle {

    public final String value;

    public Subtitle(String value) {
        this.value = value;
    }
}
