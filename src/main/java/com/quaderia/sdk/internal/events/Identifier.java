/*
 * Wraps one immutable string value supplied at construction time.
 */
package com.quaderia.sdk.internal.events;

public final class Identifier {

    public final String value;

    public Identifier(String value) {
        this.value = value;
    }
}
