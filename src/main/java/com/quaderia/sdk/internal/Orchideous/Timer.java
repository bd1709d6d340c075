package com.quaderia.sdk.internal.Orchideous;

/**
 * Empty class with no fields or methods.
 */
public final class Timer {
}
