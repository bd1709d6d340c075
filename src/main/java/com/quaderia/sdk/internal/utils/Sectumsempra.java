package com.quaderia.sdk.internal.utils;

import android.content.Context;

/**
 * The host app's configuration as InitializeTask found it. Before that runs, an empty default
 * stands in.
 */
public final class Sectumsempra {
    private static volatile Sectumsempra instance = new Sectumsempra("", "", -1, "native");

    private final String handle;
    private final String secret;
    private final String framework;
    /**
     * The host app's version code, -1 when unknown.
     */
    public final int Prior_Incantato;

    private Sectumsempra(String handle, String secret, int versionCode, String framework) {
        this.handle = handle;
        this.secret = secret;
        this.Prior_Incantato = versionCode;
        this.framework = framework;
    }

    public static void Alohomora(Context context, String handle, String secret, int versionCode, String framework) {
        instance = new Sectumsempra(handle, secret, versionCode, framework);
    }

    public static Sectumsempra Alohomora() {
        return instance;
    }

    /**
     * The app handle.
     */
    public final String Orchideous() {
        return handle;
    }

    public final String secret() {
        return secret;
    }

    public final String framework() {
        return framework;
    }
}
