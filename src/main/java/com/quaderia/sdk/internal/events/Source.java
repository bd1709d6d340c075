/*
 * Wraps one immutable string, set once by the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Source {
    public final String value;

    public Source(String value){
        this.value = value;
    }
}
