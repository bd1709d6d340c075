package com.quaderia.sdk.internal.utils;

import android.content.Context;

/**
 * The host app's configuration as InitializeTask found it. Before that runs, an empty default
 * stands in.
 */
public final class AppConfig {
    private static volatile AppConfig instance = new AppConfig("", "", -1, "native");

    private final String handle;
    private final String secret;
    private final String framework;
    /**
     * The host app's version code, -1 when unknown.
     */
    public final int versionCode;

    private AppConfig(String handle, String secret, int versionCode, String framework) {
        this.handle = handle;
        this.secret = secret;
        this.versionCode = versionCode;
        this.framework = framework;
    }

    public static void init(Context context, String handle, String secret, int versionCode, String framework) {
        instance = new AppConfig(handle, secret, versionCode, framework);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * The app handle.
     */
    public final String handle() {
        return handle;
    }

    public final String secret() {
        return secret;
    }

    public final String framework() {
        return framework;
    }
}
