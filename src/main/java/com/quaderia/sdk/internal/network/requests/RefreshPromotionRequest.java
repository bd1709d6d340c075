/*
 * Opens a GET on the given url with the current session, then maps the response to events. A 204
 * posts a no-promotion PresentFailure and returns null. Any code from 300 up is reported and
 * thrown as reason 3. A 2xx body is parsed and posted as a Notification carrying kind, context,
 * settings and promotion text. JSON and invalid-response errors become reason 3 and I/O errors
 * reason -2, each posting a Rating through failed before throwing.
 */
package com.quaderia.sdk.internal.network.requests;

import com.quaderia.sdk.PromotionPresentFailedReason;
import com.quaderia.sdk.internal.network.Request;
import com.quaderia.sdk.internal.network.RequestException;
import com.quaderia.sdk.internal.events.Notification;
import com.quaderia.sdk.internal.events.PresentFailure;
import com.quaderia.sdk.internal.events.Rating;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.utils.HttpUtils;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Alohomora.ErrorReporter;
import com.quaderia.sdk.internal.exceptions.InvalidResponseException;
import timber.log.Timber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a placement's promotion with only a context, for the background cache refresh. Outcomes
 * are published as events, and the raw response body is the result.
 */
public final class RefreshPromotionRequest extends Request {

    /**
     * One set shared by every instance, holding only the root id added by the static block.
     */
    private static final HashSet ROOT_DEPENDENCIES = new HashSet();

    static {
        // -1 is the root id, so this waits until RequestQueue.markRootCompleted.
        RefreshPromotionRequest.ROOT_DEPENDENCIES.add(-1L);
    }

    /**
     * Passed on unchanged in the Notification; the weak reference does not keep the context alive.
     */
    private final WeakReference contextRef;
    /**
     * Copied into the Notification; PromoManager.onLoaded caches only kinds 1 and 3.
     */
    private final int kind;
    private final String url;
    private final String placementId;

    public RefreshPromotionRequest(WeakReference contextRef, int kind, String url, String placementId) {
        super(-2, ROOT_DEPENDENCIES);
        this.contextRef = contextRef;
        this.kind = kind;
        this.url = url;
        this.placementId = placementId;
    }

    public final int getPriority() {
        return 1000;
    }

    public final String cacheKey() {
        // For placementId "home" this gives "loadpromotion_home", the name used in every event
        // this request posts.
        return "loadpromotion_" + this.placementId;
    }

    public final Object perform() throws RequestException {
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.openConnection(new URL(this.url), this.creationTime, Pack.getSessionProvider().getSession());
            HttpUtils.prepareGet(connection);

            int responseCode = connection.getResponseCode();
            // Checked before the 300 test, so an empty placement returns null instead of throwing.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                EventBus.getInstance().post(new PresentFailure(cacheKey(), PromotionPresentFailedReason.NO_PROMOTION));
                return null;
            }
            // The body is read only for the error report. The RequestException thrown here is not
            // caught below, so this path posts no Rating.
            if (responseCode >= 300) {
                ErrorReporter.reportError("__/error/promotions/load/network", this.placementId, String.valueOf(responseCode), HttpUtils.readResponse(connection).body);
                throw new RequestException(3);
            }
            String response = HttpUtils.readResponse(connection).body;
            JSONObject json = new JSONObject(response);
            // A missing breakpointSettings throws JSONException and ends as reason 3, but
            // promotion may be absent and becomes null.
            String breakpointSettings = json.getString("breakpointSettings");
            String promotion = json.has("promotion") ? json.getString("promotion") : null;
            EventBus.getInstance().post(new Notification(this.kind, this.contextRef, new WeakReference(null), cacheKey(), this.placementId, breakpointSettings, promotion));
            return response;
        } catch (InvalidResponseException e) {
            return failed(3, e);
        } catch (JSONException e) {
            return failed(3, e);
        } catch (IOException e) {
            ErrorReporter.reportError("__/error/promotions/load/other", this.placementId, e);
            return failed(-2, e);
        } finally {
            // Runs on every exit, including the 204 return and thrown exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Never returns normally; the Object return type lets the catch blocks write return
     * failed(...).
     */
    private Object failed(int reason, Exception e) throws RequestException {
        Timber.d(e, "Promotion refresh failed");
        EventBus.getInstance().post(new Rating(cacheKey(), reason, ""));
        throw new RequestException(reason);
    }
}
