/*
 * Downloads videos into the app's cache directory under quaderia/video, one file per url, named by
 * the url's SHA-1 in hex. cacheFile derives that path, and download uses it both to skip urls
 * already fetched and as the final name of a fully streamed body. An existing file at that path is
 * what marks a video as cached.
 */
package com.quaderia.sdk.internal.promo;

import android.content.Context;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The video cache: each video is kept in one file named after its url.
 */
public final class VideoCache {

    public static void init() {
    }

    /**
     * The cache file of a video url.
     */
    public static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "quaderia/video");
        dir.mkdirs();
        // The same url always maps to the same 40-character name, since SHA-1 gives 20 bytes and
        // each becomes two hex digits.
        return new File(dir, sha1(url));
    }

    /**
     * Downloads the video into its cache file, unless it is there already. Blocks.
     */
    public static void download(Context context, String url) {
        File file = cacheFile(context, url);
        if (file.exists()) {
            return;
        }
        // The body is streamed under this name first, so the exists check above never matches an
        // interrupted download and a later call retries it.
        File partial = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are in milliseconds, 10 s to connect and 20 s per read; when either
            // expires, an IOException is handled below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status other than 200 leaves no file behind, so a later call tries again.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Timber.w("Video download failed with status " + connection.getResponseCode() + ": " + url);
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            // Renamed only when complete, so a partly written file is never played.
            partial.renameTo(file);
        } catch (IOException e) {
            Timber.e(e, "Video download failed: " + url);
            partial.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as
                // ff rather than a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
