/*
 * Stores each breakpoint as a UTF-8 JSON file named after it under the app's files directory, and
 * reads it back. save wraps the settings and promotion texts into one object. read returns the
 * parsed object, or null for a missing, unreadable or malformed file. load and loadSettings build
 * their results from it. I/O and JSON errors are caught and logged or turned into null or an empty
 * breakpoint, never thrown.
 */
package com.quaderia.sdk.internal.promo;

import android.content.Context;

import timber.log.Timber;

import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.properties.BreakpointSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The breakpoint cache: one file per breakpoint name holding
 * {"breakpointSettings":...,"promotion":...}.
 */
public final class BreakpointCache {

    public static void init() {
    }

    /**
     * The cache directory, created when missing.
     */
    public static File cacheDir(Context context) {
        File dir = new File(context.getFilesDir(), "quaderia/breakpoints");
        // Called on every read and write, so the directory exists before any file in it is opened;
        // the mkdirs result is not checked.
        dir.mkdirs();
        return dir;
    }

    /**
     * The cached settings of a breakpoint; null when it is not cached or cannot be read.
     */
    public static BreakpointSettings loadSettings(Context context, String name) {
        JSONObject json = read(context, name);
        if (json == null) {
            return null;
        }
        try {
            // A missing or non-object breakpointSettings gives null, the same as a missing file.
            return new BreakpointSettings(json.getJSONObject("breakpointSettings"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The cached breakpoint. When it is not cached or cannot be read, the breakpoint has neither
     * settings nor promotion.
     */
    public static Breakpoint load(Context context, String name) {
        JSONObject json = read(context, name);
        if (json != null) {
            try {
                String promotion = json.has("promotion") ? json.getString("promotion") : null;
                // The name comes from the argument, not from the stored JSON.
                return Breakpoint.fromJson(name, json.getString("breakpointSettings"), promotion);
            } catch (JSONException e) {
                Timber.d(e, "Unreadable cached breakpoint " + name);
            }
        }
        // Reached on a missing file and on a parse failure, so callers can always read
        // breakpoint.promotion.
        return new Breakpoint(name, null, null);
    }

    /**
     * Writes a breakpoint's settings and promotion (which may be null) as JSON texts.
     */
    public static void save(Context context, String name, String settingsJson, String promotionJson) {
        OutputStream out = null;
        try {
            JSONObject json = new JSONObject();
            // Both texts are parsed before the file is opened, so malformed input leaves any
            // existing cache file untouched.
            json.put("breakpointSettings", new JSONObject(settingsJson));
            if (promotionJson != null) {
                json.put("promotion", new JSONObject(promotionJson));
            }
            // The name is used verbatim as the file name; opening the stream overwrites any
            // earlier file for it.
            out = new FileOutputStream(new File(cacheDir(context), name));
            out.write(json.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
            Timber.d(e, "Not caching malformed breakpoint " + name);
        } catch (IOException e) {
            Timber.d(e, "Failed to cache breakpoint " + name);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static JSONObject read(Context context, String name) {
        File file = new File(cacheDir(context), name);
        // A missing file returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks; for example, a 10,000-byte file takes reads of 4096, 4096
            // and 1808, then -1.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // The whole byte buffer is decoded at once, so a multi-byte UTF-8 character split
            // across chunks still decodes correctly.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
