package com.quaderia.sdk.internal.Orchideous;

/**
 * Declares nothing; only the type itself exists.
 */
public final class PushLogger {
}
