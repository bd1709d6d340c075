/*
 * Wraps one immutable string, set once by the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Category {

    public final String value;

    public Category(String value) {
        this.value = value;
    }
}
