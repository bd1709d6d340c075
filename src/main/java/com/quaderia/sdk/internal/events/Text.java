/*
 * Wraps one immutable string, set once by the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Text {

    public final String value;

    public Text(String value) {
        this.value = value;
    }
}
