package com.quaderia.sdk.internal.Orchideous;

/**
 * No fields or methods are defined here.
 */
public final class Tracker {
}
