/*
 * Wraps one immutable string, set once by the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Name {

    public final String value;

    public Name(String value) {
        this.value = value;
    }
}
