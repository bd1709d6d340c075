/*
 * Wraps one immutable string value supplied at construction time.
 */
package com.quaderia.sdk.internal.events;

public final class Url {

    public final String value;

    public Url (String value){
        this.value = value;
    }
}
