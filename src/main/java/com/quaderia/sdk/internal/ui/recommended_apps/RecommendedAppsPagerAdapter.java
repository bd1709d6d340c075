package com.quaderia.sdk.internal.ui.recommended_apps;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.network.requests.LoadPromotionRequest;
import com.quaderia.sdk.internal.events.Notification;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.quaderia.sdk.internal.views.recommended_apps.RecommendedAppView;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the recommended apps: one card per app and, while the server has further pages,
 * a trailing card with a spinner. The first time that card is shown it loads the next page; the
 * presenter then appends the page's apps through AppendAppsRunnable.
 */
final class RecommendedAppsPagerAdapter extends PagerAdapter {
    /**
     * The page loaded last; its page number, page count and cursor lead to the next page.
     */
    RecommendedAppsPromotion lastPage;
    final PromotionActivity activity;
    final List apps;
    /**
     * Set while a next-page load is under way, so the trailing card starts only one.
     */
    boolean loading;
    private View loadingCard;

    RecommendedAppsPagerAdapter(PromotionActivity promotionActivity, RecommendedAppsPromotion promotion) {
        activity = promotionActivity;
        lastPage = promotion;
        // A copy: the presenter appends each fetched page to the promotion's own list as well.
        apps = new ArrayList(promotion.recommendedApps);
    }

    /**
     * Marks the app on the given page as read and completed. The trailing card has no app.
     */
    final void markRead(int position) {
        if (position < apps.size()) {
            RecommendedApp app = (RecommendedApp) apps.get(position);
            app.read = true;
            app.completed = true;
        }
    }

    @Override
    public final int getCount() {
        return apps.size() + (lastPage.currentPage + 1 < lastPage.count ? 1 : 0);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        RecommendedAppView card = new RecommendedAppView(activity);
        if (position < apps.size()) {
            card.bind(activity, (RecommendedApp) apps.get(position), position);
        } else {
            card.setupLoading(activity);
            loadingCard = card;
            if (!loading) {
                loading = true;
                loadNextPage();
            }
        }
        container.addView(card);
        return card;
    }

    private void loadNextPage() {
        final String name = activity.getBreakpoint().name;
        final int page = lastPage.currentPage + 1;
        final String url = Pack.getPromoManager().url(name) + "?page=" + page + "&cursor=" + lastPage.cursor;
        TaskRunner.getInstance().execute(new Runnable() {
            public void run() {
                // A loaded page reaches the presenter as a kind-2 Notification; kind 4 tells it
                // that none came.
                LoadPromotionRequest request = new LoadPromotionRequest(url, page, activity, name);
                RequestQueue.getInstance().add(request);
                if (request.getResult() == null) {
                    EventBus.getInstance().post(new Notification(4, new WeakReference(activity.getApplicationContext()),
                            new WeakReference(activity), request.cacheKey(), name, null, null));
                }
            }
        });
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Once a page has arrived, the first new app takes the spinner card's place, so that card is
     * dropped and built again; every other card stays where it is.
     */
    @Override
    public final int getItemPosition(Object object) {
        return object == loadingCard ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
