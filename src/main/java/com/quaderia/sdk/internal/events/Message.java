/*
 * Wraps a single immutable string value passed to the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Message {

    public final String value;

    public Message(String value) {
        this.value = value;
    }
}
