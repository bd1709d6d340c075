/*
 * Wraps one immutable string value supplied at construction time.
 */
package com.quaderia.sdk.internal.events;

public final class Tag {

    public final String value;

    public Tag(String value) {
        this.value = value;
    }
}
