package com.quaderia.sdk.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The API endpoints. The base URL is taken from the system property quaderia.sdk.apiBaseUrl, else
 * from the host's meta-data com.quaderia.sdk.API_BASE_URL, else the built-in default.
 */
public final class ApiConfig {
    private static final String DEFAULT_BASE_URL = "https://api.quaderia-sdk.invalid/v1";
    private static volatile ApiConfig instance = new ApiConfig(resolve(null));

    /**
     * The base URL, without a trailing slash.
     */
    public final String baseUrl;

    private ApiConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void init(Context context) {
        instance = new ApiConfig(resolve(context));
    }

    public static ApiConfig getInstance() {
        return instance;
    }

    private static String resolve(Context context) {
        String url = System.getProperty("quaderia.sdk.apiBaseUrl");
        if (url == null && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    url = info.metaData.getString("com.quaderia.sdk.API_BASE_URL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no meta-data; the default applies
            }
        }
        if (url == null) {
            url = DEFAULT_BASE_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
