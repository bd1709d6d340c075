package com.quaderia.sdk.internal.network.requests;

import com.quaderia.sdk.internal.network.Request;
import com.quaderia.sdk.internal.network.RequestException;
import com.quaderia.sdk.internal.events.Reporter;
import com.quaderia.sdk.internal.utils.HttpUtils;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Alohomora.ErrorReporter;
import com.quaderia.sdk.internal.Alohomora.Alohomora.Payload;
import timber.log.Timber;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Uploads one batch of analytics events to events. Any 2xx response counts as success.
 */
public final class UploadEventsRequest extends Request {

    private static final HashSet ROOT_DEPENDENCIES = new HashSet();

    static {
        // -1 is the root id, so this waits until RequestQueue.markRootCompleted.
        UploadEventsRequest.ROOT_DEPENDENCIES.add(-1L);
    }

    /**
     * Up from the creation of an upload until it failed or its batch was removed, so BatchUploader starts no second
     * upload of the same head batch meanwhile (a second success would remove the batch behind it unsent).
     */
    public static volatile boolean uploading;

    private final Payload payload;

    public UploadEventsRequest(Payload payload) {
        super(-2, ROOT_DEPENDENCIES);
        this.payload = payload;
        uploading = true;
    }

    public final int getPriority() {
        return 2000;
    }

    public final Object perform() throws RequestException {
        HttpURLConnection connection = null;
        boolean uploaded = false;
        try {
            JSONObject json = this.payload.toJson();
            if (json == null) {
                throw new RequestException(-1);
            }
            connection = HttpUtils.openConnection(new URL(ApiConfig.getInstance().baseUrl + "/events"), this.creationTime);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.addRequestProperty("Content-Type", "application/json");

            String body = json.toString();
            HttpUtils.signBody(connection, body);
            connection.connect();

            BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
            out.write(body.getBytes("UTF-8"));
            out.close();

            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                ErrorReporter.reportError("__/error/events/upload", this.toString(), String.valueOf(responseCode), HttpUtils.readResponse(connection).body);
                throw new RequestException(3);
            }
            uploaded = true;
        } catch (IOException ex) {
            Timber.d(ex, "Failed to upload events.");
            throw new RequestException(-2);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // A failed upload lets the next try start; a sent one holds on until its batch is removed.
            if (!uploaded) {
                uploading = false;
            }
        }
        EventBus.getInstance().post(new Reporter());
        return null;
    }
}
