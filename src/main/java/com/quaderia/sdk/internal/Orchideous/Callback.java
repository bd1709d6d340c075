package com.quaderia.sdk.internal.Orchideous;

/**
 * Empty type with no state or behaviour.
 */
public final class Callback {
}
