package com.quaderia.sdk.internal.Orchideous;

/**
 * Has no state; instances differ only by identity.
 */
public final class Event {
}
