package com.quaderia.sdk.internal.Orchideous;

/**
 * Defines no state or behaviour.
 */
public final class Registry {
}
