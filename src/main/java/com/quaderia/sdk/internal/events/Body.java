/*
 * Wraps a single immutable string value passed to the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Body {

    public final String value;

    public Body(String value) {
        this.value = value;
    }
}
