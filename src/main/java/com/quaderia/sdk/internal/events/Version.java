/*
 * Wraps one immutable string, set once by the constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Version {

    public final String value;

    public Version(String value) {
        this.value = value;
    }
}
