/*
 * Does the load, which may block, on the calling thread and starts PromotionActivity on the UI
 * thread only when a promotion came back. With none, nothing is shown and no failure is reported
 * here.
 */
package com.quaderia.sdk.internal.promo;

import android.app.Activity;

import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.utils.FormatUtils;
import com.quaderia.sdk.promotion.PromotionActivity;

/**
 * Shows a breakpoint's promotion full screen, loading it first when the cache has none.
 */
public final class OpenPromotionTask implements Runnable {
    final PromoManager manager;
    final String name;
    final Activity activity;

    public OpenPromotionTask(PromoManager manager, String name, Activity activity) {
        this.manager = manager;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Breakpoint breakpoint = manager.load(activity, name);
        if (breakpoint.promotion != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Uses the breakpoint captured before posting, so the UI thread does no
                    // loading.
                    PromotionActivity.start(activity, breakpoint, false, false, FormatUtils.activityKey(activity), 0);
                }
            });
        }
    }
}
