/*
 * Reads the breakpoint's cache file as JSON and rebuilds its promotion. The presenter's promotion
 * is merged into it with mergeReadStatus. Each app's read flag is then copied into the raw
 * recommendations array, and the settings and promotion JSON are saved through BreakpointCache.
 * Editing the raw JSON keeps the promotion's other fields as they were read. A missing file, a
 * promotion of another kind or a read or parse error ends the task without saving.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

import android.content.Context;

import timber.log.Timber;

import com.quaderia.sdk.internal.promo.BreakpointCache;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the read status of the apps across launches: the apps completed on this screen are marked
 * read in the cached breakpoint, which is then written back. Runs on a worker thread.
 */
final class SaveReadStatusTask implements Runnable {
    final RecommendedAppsPresenter presenter;

    SaveReadStatusTask(RecommendedAppsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Context context = presenter.activity.getApplicationContext();
        String name = presenter.activity.getBreakpoint().name;
        File file = new File(BreakpointCache.cacheDir(context), name);
        // Without a cache file there is no entry to update, so nothing is written.
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject cached = new JSONObject(read(file));
            // Only a cached recommended-apps promotion has a read status to keep.
            if (!cached.has("promotion")) {
                return;
            }
            JSONObject promotionJson = cached.getJSONObject("promotion");
            Promotion promotion = Promotion.fromJson(promotionJson.toString());
            if (!(promotion instanceof RecommendedAppsPromotion)) {
                return;
            }
            RecommendedAppsPromotion cachedPromotion = (RecommendedAppsPromotion) promotion;
            // The loop below writes out the flags of cachedPromotion as they stand after this
            // merge.
            cachedPromotion.mergeReadStatus(presenter.promotion);
            // The cached apps were parsed from this array, in its order.
            JSONArray recommendations = promotionJson.getJSONObject("presentation").getJSONArray("recommendations");
            for (int i = 0; i < recommendations.length(); i++) {
                // Each entry's read field is overwritten by the app at the same index. For
                // example, entry 2 takes recommendedApps.get(2).read.
                recommendations.getJSONObject(i).put("read", ((RecommendedApp) cachedPromotion.recommendedApps.get(i)).read);
            }
            // The settings go back as they were read; the promotion goes back with its updated
            // read fields.
            BreakpointCache.save(context, name, cached.getJSONObject("breakpointSettings").toString(), promotionJson.toString());
        } catch (IOException e) {
            Timber.d(e, "Could not read cached breakpoint " + name);
        } catch (JSONException e) {
            Timber.d(e, "Malformed cached breakpoint " + name);
        }
    }

    /**
     * Reads the whole file in chunks of 4096 bytes and decodes it as UTF-8. The finally block
     * closes the stream even when a read throws.
     */
    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
