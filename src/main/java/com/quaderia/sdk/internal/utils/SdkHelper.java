package com.quaderia.sdk.internal.utils;

/**
 * Holds no state; Pack keeps one instance for getHelper.
 */
public final class SdkHelper {
    public SdkHelper() {
    }
}
