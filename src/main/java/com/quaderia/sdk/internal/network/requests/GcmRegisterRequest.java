/*
 * Registers a push token by POSTing {"token": ...} as a signed JSON body to the API's
 * /register_push endpoint. Its only dependency is root id -1, so RequestQueue runs it only after
 * markRootCompleted. A 204 response posts a GcmRegistration event. Other outcomes are reported
 * through ErrorReporter and thrown as RequestException, whose reason Request.execute turns into a
 * failure event.
 */
package com.quaderia.sdk.internal.network.requests;

import com.quaderia.sdk.internal.network.Request;
import com.quaderia.sdk.internal.network.RequestException;
import com.quaderia.sdk.internal.events.GcmRegistration;
import com.quaderia.sdk.internal.utils.HttpUtils;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Alohomora.ErrorReporter;
import timber.log.Timber;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class GcmRegisterRequest extends Request {

    private static final HashSet ROOT_DEPENDENCIES = new HashSet();

    static {
        GcmRegisterRequest.ROOT_DEPENDENCIES.add(-1L);
    }

    public final int getPriority() {
        return 1500;
    }

    private final String token;

    public GcmRegisterRequest(String token) {
        // -2 leaves the id unassigned until RequestQueue.add numbers it.
        super(-2, ROOT_DEPENDENCIES);

        this.token = token;

        // Read once here, so an already built request keeps the base URL that was current at
        // construction.
        this.registerUrl = ApiConfig.getInstance().baseUrl + "/register_push";
    }

    private final String registerUrl;

    public final Object perform() throws RequestException {
        HttpURLConnection httpUrlConnection = null;
        BufferedOutputStream out = null;

        JSONObject outputJson = new JSONObject();
        try {
            outputJson.put("token", this.token);
        } catch (JSONException ex) {
            ErrorReporter.reportError("__/error/json", this.token, ex);
            Timber.d(ex, "Failed to create output JSON: " + ex.getMessage());
            throw new RequestException(-1);
        }

        try {

            httpUrlConnection = HttpUtils.openConnection(new URL(this.registerUrl), this.creationTime);

            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.addRequestProperty("Content-Type", "application/json");

            String body = outputJson.toString();
            // Signed with the same string that is written below, so the two must stay identical.
            HttpUtils.signBody(httpUrlConnection, body);

            httpUrlConnection.connect();

            out = new BufferedOutputStream(httpUrlConnection.getOutputStream());
            out.write(body.getBytes("UTF-8"));
            out.close();

            int responseCode = httpUrlConnection.getResponseCode();

            // Only 204 counts as success; a 200 with a body takes the failure branch with reason
            // 3.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                EventBus.getInstance().post(new GcmRegistration(this.token));
                Timber.i("GCM ID registered.");
            } else {
                ErrorReporter.reportError("__/error/gcm/register", this.token, String.valueOf(responseCode), HttpUtils.readResponse(httpUrlConnection).body);
                Timber.i("GCM ID registration unsuccessful, returned response code: " + responseCode + ".");

                throw new RequestException(3);
            }

        } catch (IOException ex) {
            ErrorReporter.reportError("__/error/gcm/register", this.token, ex);
            Timber.d("Failed to register GCM ID.");
            // Reasons used here: -1 for a JSON build error, -2 for an I/O failure, 3 for any
            // unexpected status.
            throw new RequestException(-2);
        } finally {
            // Cleanup runs on every exit path, including a thrown RequestException; an IOException
            // from it is ignored.
            try {
                if (out != null) {
                    out.close();
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            } catch (IOException ex) {}

        }

        // Success yields null, so getResult returns null whether this succeeds or fails.
        return null;
    }
}
