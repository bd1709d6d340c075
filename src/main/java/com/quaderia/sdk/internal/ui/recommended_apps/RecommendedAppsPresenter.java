/*
 * Drives the recommended-apps promotion screen through the activity lifecycle. onCreate stores the
 * session id, restores the pager page and installs layout and pre-draw listeners given this
 * presenter, and the EventBus registration held between onResume and onPause feeds fetched pages
 * and badge events in. Fetched pages go to the adapter on its activity's UI thread and are
 * appended to the held promotion, while the unread count decides whether the holder's badge, icon
 * and title are shown. Impressions are reported from onPause and clicks from onTargetClick. Back
 * presses and exit share one path that saves read status, posts a Code event and animates out
 * once.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import timber.log.Timber;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.Alohomora.ErrorReporter;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.events.Code;
import com.quaderia.sdk.internal.events.Tracker;
import com.quaderia.sdk.internal.events.Notification;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.ui.PromotionPresenter;
import com.quaderia.sdk.internal.promo.BadgeRefreshTask;
import com.quaderia.sdk.internal.promo.BreakpointCache;
import com.quaderia.sdk.internal.promo.PromoManager;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.quaderia.sdk.promotion.PromotionActivity;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class RecommendedAppsPresenter implements PromotionPresenter {

    final RecommendedAppsViews views;
    /**
     * Null until assigned from outside this class; onPause reports nothing while it is null, and
     * promotionLoaded and updateBadge read it directly.
     */
    RecommendedAppsPagerAdapter adapter;
    final PromotionActivity activity;
    final RecommendedAppsPromotion promotion;
    /**
     * Holds the pager page restored in onCreate, or 0 on a fresh start.
     */
    int currentPage;
    /**
     * When true, back presses also update the presentation registry, merge read status into the
     * cached promotion and slide the holder back down.
     */
    final boolean fromDock;
    /**
     * Picks which exit slide runs and whether the footer scales from its bottom or its top edge.
     */
    final boolean topAligned;
    final String promotionKey;
    /**
     * True only while updateBadge shows a positive unread count; hideControls and a zero count
     * clear it.
     */
    boolean hasItems;
    /**
     * Lets the exit animations in onBackPressed run at most once per presenter, even though exit
     * calls onBackPressed as well.
     */
    boolean animated;
    /**
     * Set by onCreate and sent with each impression and click report.
     */
    private long sessionId;
    /**
     * Set by onSaveInstanceState and cleared again only by onCreate. While it is set, onStop
     * records no timestamp.
     */
    private boolean stateSaved;
    /**
     * The first onResume() after construction only clears this flag. Every later call sends the
     * app ids for refresh.
     */
    private boolean firstShow;
    private final float density;
    private final PromoManager promoManager;
    /**
     * Converted to pixels as (offsetDp - 35) * density. For example, 360 dp at density 2.0 gives
     * 650 px.
     */
    private final int offsetDp;

    public RecommendedAppsPresenter(Activity activity, RecommendedAppsViews views, RecommendedAppsPromotion promotion, boolean fromDock, boolean topAligned, String promotionKey, int offsetDp) {
        this.activity = (PromotionActivity)activity;
        this.views = views;
        this.promotion = promotion;
        this.fromDock = fromDock;
        this.topAligned = topAligned;
        this.promotionKey = promotionKey;
        // The returned instance is unused; only the static getter's result is kept.
        Pack.getInstance();
        this.promoManager = Pack.getPromoManager();
        this.animated = false;
        this.firstShow = true;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.offsetDp = offsetDp;
    }

    @Override
    public final void onCreate(Bundle savedState, long sessionId) {
        this.sessionId = sessionId;
        this.stateSaved = false;

        // Both listeners learn whether this is a restore through savedState != null, and only the
        // layout listener also gets the session id.
        views.container.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterLayoutListener(this, savedState != null, sessionId));
        views.container.getViewTreeObserver().addOnPreDrawListener(new EntryPreDrawListener(this, savedState != null));

        // A restore reads the page that onSaveInstanceState saved under the same key;
        // Bundle.getInt yields 0 if the key is absent.
        currentPage = savedState == null ? 0 : savedState.getInt("Xplode.RecommendedAppsPagerCurrentPage");

        views.pager.setOnClickListener(new ClickListener(this, (byte) 0));
        views.footer.setOnClickListener(new ClickListener(this, (byte) 0));
    }

    @Override
    public final void onResume() {
        // Registering here and unregistering in onPause limits the two @Subscribe handlers to the
        // resumed period.
        EventBus.getInstance().register(this);

        if (firstShow) {
            firstShow = false;
        } else {

            // The set drops duplicate ids, so an app listed twice is refreshed once.
            Set<String> appIds = new HashSet<String>();
            for(RecommendedApp recommendedApp : (List<RecommendedApp>) promotion.recommendedApps) {
                appIds.add(recommendedApp.target.id);
            }

            // The badge refresh runs through TaskRunner rather than inside this lifecycle call.
            TaskRunner.getInstance().execute(new BadgeRefreshTask(promoManager, appIds));
        }
    }

    @Override
    public final void onPause() {
        EventBus.getInstance().unregister(this);

        // Nothing is reported until adapter has been assigned.
        if (adapter != null) {
            Pack.getInstance();
            PromoManager promoManager = Pack.getPromoManager();

            final Breakpoint breakpoint = activity.getBreakpoint();
            final Set<String> appIds = new HashSet<String>();
            // Walks the adapter's list, not the promotion's, collecting the ids of apps flagged
            // completed.
            for(RecommendedApp recommendedApp : (List<RecommendedApp>) adapter.apps) {
                if (recommendedApp.completed) {
                    appIds.add(recommendedApp.target.id);

                    // Clearing the flag means an app is reported again only after it is completed
                    // anew.
                    recommendedApp.completed = false;
                }
            }

            // Sent even when no app completed, with an empty set.
            promoManager.trackImpressions(breakpoint, sessionId, appIds);
        }
    }

    @Override
    public final void onStop() {
        // Records the current time under promotionKey only while no state save has happened since
        // onCreate.
        if (!stateSaved) {
            Pack.getInstance();
            Pack.getPresentationRegistry().impressionTimes.put(promotionKey, System.currentTimeMillis());
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Read status is saved and the Code event posted before any animation, so both happen on
        // every back press, not only the first.
        TaskRunner.getInstance().execute(new SaveReadStatusTask(this));
        EventBus.getInstance().post(new Code(activity.getBreakpoint().name));

        // Raises the holder among its parent's children so it draws above them while they move.
        views.holder.root.bringToFront();

        if (fromDock) {
            Pack.getInstance();
            // The registry update and cache merge happen on every back press from the dock,
            // outside the animated guard.
            Pack.getPresentationRegistry().update(activity, promotionKey, activity.getBreakpoint(), false);

            BreakpointCache.init();
            RecommendedAppsPromotion cached = (RecommendedAppsPromotion) BreakpointCache.load(activity.getApplicationContext(), activity.getBreakpoint().name).promotion;
            if (cached != null) {
                // Copies this promotion's read status into the cached copy; a missing cached
                // promotion is skipped.
                cached.mergeReadStatus(promotion);
            }
        }

        if (!animated) {
            animated = true;

            // Heights must already be measured here. Example: container 1200, holder 200
            // (top-aligned and fromDock), footer 250 gives (1200 - 200) / 250 = 4.0. A zero footer
            // height gives an infinite or NaN scale.
            int footerPadding = topAligned && fromDock ? views.holder.row.getHeight() : 0;
            float footerScale = (float)(views.container.getHeight() - footerPadding) / views.footer.getHeight();
            // The pivot sits at the bottom on top-aligned screens, so the footer stretches upward;
            // otherwise it stretches down from its top.
            ViewHelper.setPivotY(views.footer, topAligned ? views.footer.getHeight() : 0.0F);
            // The footer stretches and fades to transparent together over 300 ms.
            ViewPropertyAnimator.animate(views.footer).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).scaleY(footerScale).alpha(0.0F);

            if (topAligned) {
                // Example: a header of 400 and a holder root of 80 give -320, so the pager and
                // title rise by 320 px together.
                int pagerTranslation = -views.header.getHeight() + views.holder.root.getHeight();
                // Only the pager gets the ExitEndListener here; the title moves with the same
                // timing through a plain animation.
                slideTo(views.pager, pagerTranslation);
                ViewPropertyAnimator.animate(views.title).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).translationY(pagerTranslation);
            } else {
                // Example: header 400 slides 400 px, or 320 px when fromDock leaves room for an 80
                // px holder.
                int headerTranslation = views.header.getHeight();
                if (fromDock) {
                    headerTranslation -= views.holder.root.getHeight();
                }

                slideTo(views.header, headerTranslation);
            }

            if (fromDock) {
                // Plays the slide in reverse: the margin falls from the width to 0 and the
                // translation returns from minus the width to 0.
                createSlideAnimation(views.holder, false, 300).start();
            }
        }

        // Returns false in every case.
        return false;
    }

    @Override
    public final void exit() {
        // The save task, the Code event and the dock updates run again on each call; only the
        // animations are guarded.
        onBackPressed();
    }

    /**
     * Applies the shared 300 ms easing and attaches a new ExitEndListener given this presenter;
     * each exit branch calls this exactly once.
     */
    private void slideTo(View view, final int dimension) {
        ViewPropertyAnimator.animate(view)
                .setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ExitEndListener(this))
                .translationY(dimension);
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        // The key must match the one onCreate reads.
        out.putInt("Xplode.RecommendedAppsPagerCurrentPage", views.pager.getCurrentItem());
        stateSaved = true;
    }

    @Subscribe
    public final void promotionLoaded(Notification event) {
        // Event kinds other than 2 and 4 are ignored.
        switch (event.kind) {
            case 2:
                RecommendedAppsPromotion fetched;
                try {
                    fetched = (RecommendedAppsPromotion) Promotion.fromJson(event.promotionJson);
                } catch (JSONException e) {
                    Timber.e(e, "Malformed promotion JSON");
                    // On bad JSON the error is logged and reported, and the break leaves the
                    // adapter and promotion unchanged.
                    ErrorReporter.reportError("__/error/promotions/load/other", e.getMessage(), e);
                    break;
                }

                // adapter must be assigned before a status-2 event arrives, because it is
                // dereferenced without a check.
                adapter.lastPage = fetched;

                List<RecommendedApp> newRecommendedApps = fetched.recommendedApps;
                // The adapter update is posted to adapter.activity's UI thread. The merge into
                // promotion below runs on the calling thread.
                adapter.activity.runOnUiThread(new AppendAppsRunnable(adapter, fetched, newRecommendedApps));

                promotion.recommendedApps.addAll(newRecommendedApps);
                // The page number and cursor are taken from the fetched page, replacing the held
                // values.
                promotion.currentPage = fetched.currentPage;
                promotion.cursor = fetched.cursor;

                activity.runOnUiThread(new NewPageBadgeRunnable(this));
                break;
            case 4:
                activity.runOnUiThread(new HideControlsRunnable(this));
                break;
        }
    }

    @Subscribe
    public final void badgeUpdated(final Tracker event) {
        // Each event is passed whole to BadgeRefreshRunnable, which runs on the activity's UI
        // thread.
        activity.runOnUiThread(new BadgeRefreshRunnable(this, event));
    }

    // Shows the promotion's badge count, or hides the badge controls when there is nothing to count.
    static void updateBadge(RecommendedAppsPresenter presenter, boolean animate) {
        // The adapter is given the current pager item before the badge count is read.
        presenter.adapter.markRead(presenter.views.pager.getCurrentItem());
        int badgeCount = presenter.promotion.getUnreadCount();
        // A zero or negative count hides the controls at once, with no animation.
        if (badgeCount <= 0) {
            presenter.hasItems = false;
            presenter.hideControls(false);
        } else {
            presenter.views.holder.badge.setText(Integer.toString(badgeCount));
            presenter.views.holder.badge.setTextColor(presenter.promotion.badgeTextColor);
            presenter.hasItems = true;

            // When animated, the icon and badge bounce back to full size over 1500 ms while the
            // title slides back to x 0 in 300 ms with overshoot.
            if (animate) {
                ViewPropertyAnimator.animate(presenter.views.holder.icon)
                        .setDuration(1500L)
                        .setInterpolator(new BounceInterpolator())
                        .scaleX(1.0F)
                        .scaleY(1.0F);

                ViewPropertyAnimator.animate(presenter.views.holder.badge)
                        .setDuration(1500L)
                        .setInterpolator(new BounceInterpolator())
                        .scaleX(1.0F)
                        .scaleY(1.0F);

                ViewPropertyAnimator.animate(presenter.views.holder.title)
                        .setDuration(300L)
                        .setInterpolator(new OvershootInterpolator())
                        .translationX(0.0F);
            } else {
                // Without animation the same end values are set directly, undoing any earlier
                // hideControls shrink.
                ViewHelper.setScaleX(presenter.views.holder.icon, 1.0F);
                ViewHelper.setScaleY(presenter.views.holder.icon, 1.0F);
                ViewHelper.setScaleX(presenter.views.holder.badge, 1.0F);
                ViewHelper.setScaleY(presenter.views.holder.badge, 1.0F);
                ViewHelper.setTranslationX(presenter.views.holder.title, 0.0F);
            }
        }
    }

    /**
     * Reverses updateBadge's reveal: the badge and icon shrink to zero and the title shifts left
     * by 28 dp, converted with the stored density.
     */
    final void hideControls(boolean animate) {
        hasItems = false;

        // A duration of 0 applies the end state without visible motion, which is how updateBadge
        // uses it for a zero count.
        int duration = animate ? 300 : 0;

        ViewPropertyAnimator.animate(views.holder.badge)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(0.0F)
                .scaleY(0.0F);

        ViewPropertyAnimator.animate(views.holder.icon)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .scaleX(0.0F)
                .scaleY(0.0F);

        // The start delay equals the duration, so the title moves only after the badge and icon
        // have shrunk; both are 0 when not animated.
        ViewPropertyAnimator.animate(views.holder.title)
                .setStartDelay(duration)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator())
                .translationX(-DeviceUtils.dpToPx(28, density));
    }

    /**
     * Returns two paired animations: the indicator margin between 0 and the width, and the title's
     * translationY between 0 and minus that width. Both truncate (offsetDp - 35) * density to int.
     * For example, 360 dp at density 1.5 gives 487 px.
     */
    final AnimatorSet createSlideAnimation(ItemViews holder, boolean show, int duration) {
        AnimatorSet set = new AnimatorSet();

        Animator[] items = new Animator[2];

        // Both animations use the same truncated width; MarginListener halves it, so the row's top
        // margin peaks at half this value.
        final int indicatorLayerMinWidth = (int) ((offsetDp - 35) * density);
        // Showing runs from 0 up to the width; hiding runs from the width down to 0.
        ValueAnimator indicatorAnimation = show ? ValueAnimator.ofInt(new int[]{0, indicatorLayerMinWidth}) : ValueAnimator.ofInt(new int[]{indicatorLayerMinWidth, 0});
        indicatorAnimation.setDuration(duration);
        indicatorAnimation.setInterpolator(new DecelerateInterpolator());
        indicatorAnimation.addUpdateListener(new MarginListener(this, holder));
        items[0] = indicatorAnimation;

        final int recommendedAppsTitleTranslation = (int) ((offsetDp - 35) * density);
        // A hardware layer is set before the set is built and started, and LayerResetListener
        // returns it to none when the translation ends.
        LayerTypeCompat.setLayerType(holder.root, View.LAYER_TYPE_HARDWARE, null);
        // Moves the holder root up by the width when showing, and back to 0 when hiding.
        ObjectAnimator recommendedAppsTitle = show
                ? ObjectAnimator.ofFloat(holder.root, "translationY", new float[]{0.0F, -recommendedAppsTitleTranslation})
                : ObjectAnimator.ofFloat(holder.root, "translationY", new float[]{-recommendedAppsTitleTranslation, 0.0F});
        recommendedAppsTitle.setDuration(duration);
        recommendedAppsTitle.setInterpolator(new DecelerateInterpolator());
        recommendedAppsTitle.addListener(new LayerResetListener(this, holder));
        items[1] = recommendedAppsTitle;

        // Both run at once, so the margin and the translation finish together with the same
        // duration and easing.
        set.playTogether(items);

        return set;
    }

    @Override
    public final void onTargetClick(Target target, int index) {
        Pack.getInstance();
        PromoManager promoManager = Pack.getPromoManager();

        // The click is logged with the breakpoint, this session, the resolved target, its id and
        // the position index.
        promoManager.trackClick(activity.getBreakpoint(), sessionId, DeviceUtils.resolveTarget(activity, target), target.id, index);
    }
}
