package com.quaderia.sdk.internal.Orchideous;

/**
 * An empty type with no members.
 */
public final class Push {
}
