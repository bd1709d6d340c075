package com.quaderia.sdk.internal.Orchideous;

/**
 * Carries no state; only the type itself is meaningful.
 */
public final class Session {
}
