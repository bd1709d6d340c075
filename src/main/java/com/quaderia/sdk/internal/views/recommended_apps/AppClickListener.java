/*
 * Handles clicks for one recommended-app card. RecommendedAppView.bind creates one per bind and
 * attaches it to both the action button and the preview image. Each click forwards the app's
 * target and the card's index to PromotionActivity.resolveAppClick.
 */
package com.quaderia.sdk.internal.views.recommended_apps;

import android.view.View;

import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;
import com.quaderia.sdk.promotion.PromotionActivity;

final class AppClickListener implements View.OnClickListener {
    final RecommendedAppView appView;
    final PromotionActivity activity;
    final RecommendedApp app;
    final int index;

    AppClickListener(RecommendedAppView appView, PromotionActivity activity, RecommendedApp app,
                                   int index) {
        this.appView = appView;
        this.activity = activity;
        this.app = app;
        this.index = index;
    }

    public final void onClick(View v) {
        activity.resolveAppClick(app.target, index);
    }
}
