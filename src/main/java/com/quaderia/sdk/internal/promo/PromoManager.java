package com.quaderia.sdk.internal.promo;

import android.app.Activity;
import android.content.Context;

import timber.log.Timber;

import com.quaderia.sdk.internal.Alohomora.Analytics;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.network.requests.LoadPromotionRequest;
import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Callback;
import com.quaderia.sdk.internal.events.Notification;
import com.quaderia.sdk.internal.events.Rating;
import com.quaderia.sdk.internal.PromotionType;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.internal.utils.tasks.CallbackTask;
import com.quaderia.sdk.internal.utils.tasks.ClearBreakpointCacheTask;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and caches breakpoints and tracks what the promotion screens show and what is clicked.
 */
public final class PromoManager {

    public PromoManager() {
        EventBus.getInstance().register(this);
    }

    /**
     * Whether a breakpoint name is valid: 1 to 64 letters, digits, '_' or '-'.
     */
    public static boolean isValidName(String name) {
        return name.matches("[A-Za-z0-9_\\-]{1,64}");
    }

    /**
     * Refreshes the cached breakpoints in the background: the given names, or every cached one
     * when names is null.
     */
    public final void refreshCache(Context context, Map<String, Integer> names) {
        Iterable<String> toLoad;
        if (names == null) {
            String[] cached = BreakpointCache.cacheDir(context).list();
            toLoad = Arrays.asList(cached == null ? new String[0] : cached);
        } else {
            toLoad = names.keySet();
        }
        for (String name : toLoad) {
            TaskRunner.getInstance().execute(new CallbackTask(new WeakReference(context.getApplicationContext()), 3, url(name), name));
        }
    }

    /**
     * Tracks an impression of the breakpoint's promotion and of the given item ids (may be null).
     */
    public final void trackImpressions(Breakpoint breakpoint, long shownAt, Set ids) {
        Map params = impression(breakpoint, shownAt);
        if (ids != null) {
            params.put("ids", join(ids));
        }
        track("__/promotions/impression", params);
    }

    /**
     * Tracks an impression of a media promotion, with or without its video.
     */
    public final void trackVideoImpression(Breakpoint breakpoint, long shownAt, boolean hasVideo) {
        Map params = impression(breakpoint, shownAt);
        params.put("video", hasVideo);
        track("__/promotions/impression", params);
    }

    /**
     * Tracks a click on an item of the promotion, and whether its target was opened.
     */
    public final void trackClick(Breakpoint breakpoint, long shownAt, boolean launched, String trackingId, int position) {
        Map params = click(breakpoint, shownAt, launched, trackingId);
        params.put("position", position);
        track("__/promotions/click", params);
    }

    /**
     * Tracks a click on a media promotion's target.
     */
    public final void trackVideoClick(Breakpoint breakpoint, long shownAt, boolean launched, String trackingId, boolean hasVideo) {
        Map params = click(breakpoint, shownAt, launched, trackingId);
        params.put("video", hasVideo);
        track("__/promotions/click", params);
    }

    /**
     * The promotion address of a breakpoint.
     */
    public final String url(String name) {
        try {
            return ApiConfig.getInstance().baseUrl + "/promotions/" + URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The breakpoint from the cache, or loaded from the server when it is missing, has no
     * promotion or has expired. Blocks until a load is done.
     */
    final Breakpoint load(Activity activity, String name) {
        Breakpoint breakpoint = BreakpointCache.load(activity.getApplicationContext(), name);
        if (breakpoint.promotion != null && breakpoint.settings != null && System.currentTimeMillis() <= breakpoint.settings.expiresAt) {
            return breakpoint;
        }
        LoadPromotionRequest request = new LoadPromotionRequest(url(name), 0, activity, name);
        request.kind = 1;
        RequestQueue.getInstance().add(request);
        String body = (String) request.getResult();
        if (body == null) {
            return new Breakpoint(name, null, null);
        }
        try {
            JSONObject json = new JSONObject(body);
            return Breakpoint.fromJson(name, json.getString("breakpointSettings"), json.has("promotion") ? json.getString("promotion") : null);
        } catch (JSONException e) {
            Timber.d(e, "Malformed promotion JSON");
            return new Breakpoint(name, null, null);
        }
    }

    /**
     * Caches a loaded breakpoint, shown or refreshed, and fetches a media promotion's video.
     */
    @Subscribe
    public final void onLoaded(Notification event) {
        if (event.kind != 1 && event.kind != 3) {
            return;
        }
        Context context = event.contextRef == null ? null : (Context) event.contextRef.get();
        final Context appContext = context != null ? context : Pack.getAppContext();
        BreakpointCache.save(appContext, event.breakpoint, event.settingsJson, event.promotionJson);
        if (event.promotionJson == null) {
            return;
        }
        try {
            JSONObject promotion = new JSONObject(event.promotionJson);
            if (PromotionType.MEDIA.value.equals(promotion.optString("type")) && promotion.getJSONObject("presentation").has("video")) {
                final String videoUrl = promotion.getJSONObject("presentation").getJSONObject("video").getString("url");
                Runnable download = new Runnable() {
                    public void run() {
                        VideoCache.download(appContext, videoUrl);
                    }
                };
                // A promotion about to show (kind 1) plays the cached file, so its load ends only
                // once the video is in; a background refresh fetches it on a worker.
                if (event.kind == 1) {
                    download.run();
                } else {
                    TaskRunner.getInstance().execute(download);
                }
            }
        } catch (JSONException e) {
            Timber.d(e, "Malformed promotion JSON");
        }
    }

    @Subscribe
    public final void onLoadFailed(Rating event) {
        Timber.d("Promotion load failed for " + event.name + ", reason " + event.reason);
    }

    @Subscribe
    public final void onFlush(Callback event) {
        TaskRunner.getInstance().execute(new ClearBreakpointCacheTask(Pack.getAppContext()));
    }

    private static Map impression(Breakpoint breakpoint, long shownAt) {
        Map params = new HashMap();
        params.put("breakpoint", breakpoint.name);
        params.put("type", breakpoint.promotion == null ? null : breakpoint.promotion.getType());
        params.put("shownAt", shownAt);
        return params;
    }

    private static Map click(Breakpoint breakpoint, long shownAt, boolean launched, String trackingId) {
        Map params = impression(breakpoint, shownAt);
        params.put("launched", launched);
        params.put("id", trackingId);
        return params;
    }

    // Ids as one comma-separated string, so the event stays serializable in the queue file.
    private static String join(Set ids) {
        StringBuilder joined = new StringBuilder();
        for (Object id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    private static void track(String name, Map params) {
        if (Analytics.isInitialized()) {
            Analytics.getInstance().trackEvent(name, params, false);
        }
    }
}
