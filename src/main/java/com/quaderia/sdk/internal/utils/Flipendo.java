package com.quaderia.sdk.internal.utils;

public final class Flipendo {
    /**
     * The SDK version.
     */
    public static String Alohomora() {
        return "1.0.0";
    }
}
