package com.quaderia.sdk.internal.Orchideous;

/**
 * An empty type that holds no data.
 */
public final class Metrics {
}
