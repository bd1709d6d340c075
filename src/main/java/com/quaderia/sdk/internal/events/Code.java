/*
 * Wraps one immutable string value supplied at construction time.
 */
package com.quaderia.sdk.internal.events;

public final class Code {

    public final String value;

    public Code(String value) {
        this.value = value;
    }
}
