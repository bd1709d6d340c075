package com.quaderia.sdk.internal.Orchideous;

/**
 * No fields or methods; an instance carries no data beyond its type.
 */
public final class Reporter {
}
