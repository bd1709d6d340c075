/*
 * Returns the SDK's version as a fixed string constant.
 */
package com.quaderia.sdk.internal.utils;

public final class SdkVersion {
    /**
     * The SDK version.
     */
    public static String get() {
        return "1.0.0";
    }
}
