package com.quaderia.sdk.internal.utils;

import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.SdkSession;
import com.quaderia.sdk.internal.exceptions.InvalidResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HTTP helpers for the SDK's requests: connections with the SDK headers, request signing and
 * reading a response.
 */
public final class HttpUtils {

    /**
     * A response: its status code and its body as text.
     */
    public static final class Result {
        public int code;
        public String body;
    }

    public static HttpURLConnection openConnection(URL url, long createdAt) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        AppConfig config = AppConfig.getInstance();
        connection.setRequestProperty("X-App-Handle", config.handle());
        connection.setRequestProperty("X-App-Version", String.valueOf(config.versionCode));
        connection.setRequestProperty("X-SDK-Version", SdkVersion.get());
        connection.setRequestProperty("X-Framework", config.framework());
        if (Pack.pluginVersion != null) {
            connection.setRequestProperty("X-Plugin-Version", Pack.pluginVersion);
        }
        connection.setRequestProperty("X-Request-Time", String.valueOf(createdAt));
        return connection;
    }

    public static HttpURLConnection openConnection(URL url, long createdAt, SdkSession session) throws IOException {
        HttpURLConnection connection = openConnection(url, createdAt);
        connection.setRequestProperty("X-Session-Id", session.id);
        return connection;
    }

    /**
     * Signs a request body.
     */
    public static void signBody(HttpURLConnection connection, String body) throws IOException {
        connection.setRequestProperty("X-Signature", sign(body));
    }

    /**
     * Makes the request a GET and signs its path and query.
     */
    public static void prepareGet(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("GET");
        connection.setRequestProperty("X-Signature", sign(connection.getURL().getFile()));
    }

    /**
     * Reads the response. The body comes from the error stream for statuses of 400 and above. A
     * success status other than 204 with an empty body is an invalid response.
     */
    public static Result readResponse(HttpURLConnection connection) throws IOException {
        Result result = new Result();
        result.code = connection.getResponseCode();
        InputStream in = result.code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
        }
        result.body = bytes.toString("UTF-8");
        if (result.code >= 200 && result.code < 300 && result.code != HttpURLConnection.HTTP_NO_CONTENT && result.body.length() == 0) {
            throw new InvalidResponseException("Empty response body, status " + result.code);
        }
        return result;
    }

    // HMAC-SHA256 of the text under the app secret, hex-encoded.
    private static String sign(String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(AppConfig.getInstance().secret().getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Cannot sign request", e);
        }
    }
}
