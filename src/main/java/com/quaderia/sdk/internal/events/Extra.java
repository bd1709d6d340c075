/*
 * Holds one mutable public string, which stays null until assigned.
 */
package com.quaderia.sdk.internal.events;

public final class Extra {

    public String value;
}
