/*
 * Wraps a single immutable string value passed to the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Title {

    public final String value;

    public Title(String value) {
        this.value = value;
    }
}
