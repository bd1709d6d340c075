package com.quaderia.sdk.internal.utils;

/**
 * Holds no state; Pack keeps one instance for getHelper.
 */
public final class Orchideous_2 {
    public Orchideous_2() {
    }
}
