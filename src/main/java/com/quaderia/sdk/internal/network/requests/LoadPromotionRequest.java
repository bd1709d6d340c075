/*
 * Loads a promotion for a placement with a session-bound GET and turns the outcome into bus
 * events. A 204 posts PresentFailure with NO_PROMOTION and returns null, and a status of 300 or
 * more is reported and fails with reason 3. Otherwise the body is parsed for a required
 * breakpointSettings string and an optional promotion, and a Notification carrying weak references
 * to the activity and its application context is posted. Other failures post a Rating event whose
 * code matches the RequestException reason. Depends only on root id -1 and has priority 500, ahead
 * of GcmRegisterRequest's 1500 when both are ready.
 */
package com.quaderia.sdk.internal.network.requests;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.quaderia.sdk.PromotionPresentFailedReason;
import com.quaderia.sdk.internal.SdkSession;
import com.quaderia.sdk.internal.events.Notification;
import com.quaderia.sdk.internal.events.PresentFailure;
import com.quaderia.sdk.internal.events.Rating;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.utils.HttpUtils;
import com.quaderia.sdk.internal.network.RequestException;
import com.quaderia.sdk.internal.network.Request;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Alohomora.ErrorReporter;
import com.quaderia.sdk.internal.exceptions.InvalidResponseException;
import timber.log.Timber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadPromotionRequest extends Request {
    private static final HashSet ROOT_DEPENDENCIES;

    static {
        ROOT_DEPENDENCIES = new HashSet();
        ROOT_DEPENDENCIES.add(-1L);
    }

    /**
     * Held weakly, so a queued request does not keep the activity or its context from being
     * collected; Notification receivers may find them cleared.
     */
    private final WeakReference activityRef;
    private WeakReference contextRef;
    public int kind;
    public String placementId = null;
    private String url;

    /**
     * Declared without throws. loadPromotion uses sneakyThrow to let RequestException reach
     * Request.execute anyway.
     */
    public final Object perform() {
        return loadPromotion();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private LoadPromotionRequest(String url, Activity activity, String placementId) {
        super(-2, ROOT_DEPENDENCIES);
        this.activityRef = new WeakReference(activity);
        // activity must be non-null here, since getApplicationContext is called on it at once.
        this.contextRef = new WeakReference(activity.getApplicationContext());
        this.placementId = placementId;

        // While kind stays 2, cacheKey appends index.
        this.kind = 2;

        this.url = url;
    }

    private int index;

    public LoadPromotionRequest(String url, int index, Activity activity, String placementId) {
        this(url, activity, placementId);
        this.index = index;
    }

    public final int getPriority() {
        return 500;
    }

    private String loadPromotion() {
        try {
            HttpURLConnection connection = null;
            try {
                Pack.getInstance();
                SdkSession session = Pack.getSessionProvider().getSession();

                connection = HttpUtils.openConnection(new URL(this.url), this.creationTime, session);

                HttpUtils.prepareGet(connection);

                int responseCode = connection.getResponseCode();
                String response;
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    // Not an error path: no exception follows, so the request still succeeds with
                    // a null result.
                    EventBus.getInstance().post(new PresentFailure(cacheKey(), PromotionPresentFailedReason.NO_PROMOTION));
                    response = null;
                } else if (responseCode >= 300) {
                    ErrorReporter.reportError("__/error/promotions/load/network", this.placementId, String.valueOf(responseCode), HttpUtils.readResponse(connection).body);
                    throw new RequestException(3);
                } else {
                    response = HttpUtils.readResponse(connection).body;
                    JSONObject json = new JSONObject(response);
                    // getString throws JSONException when breakpointSettings is missing. For
                    // example, a body of {"promotion":"p"} ends in Rating code 3 and reason 3,
                    // while a missing promotion just gives null.
                    String breakpointSettings = json.getString("breakpointSettings");
                    String promotion = json.has("promotion") ? json.getString("promotion") : null;
                    EventBus.getInstance().post(new Notification(this.kind, this.contextRef, this.activityRef, cacheKey(), this.placementId, breakpointSettings, promotion));
                }
                // The raw body, or null after a 204, becomes the value getResult returns.
                return response;
            } catch (InvalidResponseException e) {
                ErrorReporter.reportError("__/error/promotions/load/other", e.getMessage(), e);
                Timber.d("Received invalid promotion: " + e.getMessage());
                EventBus.getInstance().post(new Rating(cacheKey(), 3, ""));
                throw new RequestException(3);
            } catch (IllegalArgumentException e) {
                ErrorReporter.reportError("__/error/promotions/load/other", this.placementId, e);
                Timber.d(e, "Network request failed!");
                EventBus.getInstance().post(new Rating(cacheKey(), 3, ""));
                throw new RequestException(3);
            } catch (MalformedURLException e) {
                EventBus.getInstance().post(new Rating(cacheKey(), -1, ""));
                throw new RequestException(-1);
            } catch (RequestException e) {
                // Rethrown unchanged, so the 300-and-above branch posts no Rating event.
                throw e;
            } catch (IOException e) {
                ErrorReporter.reportError("__/error/promotions/load/other", this.placementId, e);
                EventBus.getInstance().post(new Rating(cacheKey(), -2, ""));
                throw new RequestException(-2);
            } catch (JSONException e) {
                Timber.d(e, "Malformed JSON");
                EventBus.getInstance().post(new Rating(cacheKey(), 3, ""));
                throw new RequestException(3);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Example: placementId "home", index 2 and kind 2 give "loadpromotion_home2"; any other kind
     * gives "loadpromotion_home", and a null placementId appears as "null".
     */
    public final String cacheKey() {
        return "loadpromotion_" + this.placementId + (this.kind == 2 ? Integer.valueOf(this.index) : "");
    }

    /**
     * Compares index, kind, placementId and url only; id, creationTime and the weak references are
     * ignored, so two requests for the same placement and URL are equal.
     */
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoadPromotionRequest loadPromotionRequest = (LoadPromotionRequest) o;
        if (this.index != loadPromotionRequest.index) {
            return false;
        }
        if (this.kind != loadPromotionRequest.kind) {
            return false;
        }
        if (this.placementId != null) {
            if (!this.placementId.equals(loadPromotionRequest.placementId)) {
                return false;
            }
        } else if (loadPromotionRequest.placementId != null) {
            return false;
        }
        if (this.url != null) {
            if (!this.url.equals(loadPromotionRequest.url)) {
                equal = false;
            }
        } else if (loadPromotionRequest.url != null) {
            equal = false;
        }
        return equal;
    }

    /**
     * Built from the same four fields as equals, so equal requests hash alike.
     */
    public final int hashCode() {
        int urlHash = 0;
        int kindHash = this.kind * 31;
        int placementHash = (this.placementId != null ? this.placementId.hashCode() : 0) + kindHash;
        if (this.url != null) {
            urlHash = this.url.hashCode();
        }
        return (((placementHash * 31) + urlHash) * 31) + this.index;
    }

    // Rethrows the request error without declaring it on perform()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates without
        // being wrapped; the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
