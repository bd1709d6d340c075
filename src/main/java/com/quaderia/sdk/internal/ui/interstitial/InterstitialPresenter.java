/*
 * Drives the interstitial carousel through the activity's lifecycle. onCreate wires the close and
 * call-to-action clicks, starts the slide-in on a fresh start, tracks impressions and sets the
 * countdown; onResume registers on the EventBus and starts loading the icon. The first ImageEvent
 * shows the close button and starts the exit countdown and auto swipe, whose AutoSwipeTask reads
 * and writes this presenter's handler, direction and scroll fields. Back only leads to exit() once
 * ExitCountdown has set countdownDone, and onPause cancels the timers.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.dependencies.imageloader.SizedImageRequest;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.events.Code;
import com.quaderia.sdk.internal.events.Message;
import com.quaderia.sdk.internal.promo.PromoManager;
import com.quaderia.sdk.internal.promo.TrackClickTask;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.InterstitialPromotion;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.ui.PromotionPresenter;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.ImageQueue;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;
import com.quaderia.sdk.promotion.PromotionActivity;
import com.squareup.otto.Subscribe;

/**
 * This class handles all nitty-gritty specifics for the interstitial carousel UI shown by a
 * {@link PromotionActivity}: countdown, auto swipe and clicks on the promoted targets.
 */
public final class InterstitialPresenter implements PromotionPresenter {
    final PromotionActivity activity;
    final InterstitialPromotion promotion;
    final InterstitialViews views;
    /**
     * Taken from onCreate and reused for impression and click tracking.
     */
    private long startTime;
    /**
     * Set by exit() so further back presses do not start a second exit.
     */
    private boolean exiting;

    /**
     * States
     */
    boolean countdownDone;
    /**
     * True after the first ImageEvent; lets onResume restart the timers that onPause cancelled.
     */
    private boolean imageLoaded;

    /**
     * Auto swipe controllers and other control variables
     */
    BlurStripRenderer blurState;
    AutoSwipeTask autoSwipeTask;
    Handler handler;
    /**
     * AutoSwipeTask moves pages only while this equals ViewPager.SCROLL_STATE_IDLE.
     */
    int scrollState;
    /**
     * Direction of auto swipe, flipped by AutoSwipeTask on reaching the last page going forward or
     * page 0 going back.
     */
    boolean swipeForward = true;
    boolean swipeReady = true;
    /**
     * Copied from the promotion in startTimers; 0 or less turns auto swipe off.
     */
    int autoSwipeDelay;
    /**
     * Milliseconds left, updated on each ExitCountdown tick and saved across instance state.
     */
    int countdown;
    private CountDownTimer countDownTimer;

    public InterstitialPresenter(Activity activity, InterstitialViews views, InterstitialPromotion promotion) {
        // Any Activity that is not a PromotionActivity makes this cast throw.
        this.activity = (PromotionActivity) activity;
        this.views = views;
        this.promotion = promotion;
        exiting = false;
        imageLoaded = false;
    }

    @Override
    public final void onCreate(Bundle bundle, long startTime) {
        this.startTime = startTime;

        // set up click listeners
        views.closeButton.setOnClickListener(new CloseClickListener(this));
        // One listener serves both the icon frame and the call-to-action button.
        TargetClickListener ctaClickListener = new TargetClickListener(this);
        views.iconFrame.setOnClickListener(ctaClickListener);
        views.ctaButton.setOnClickListener(ctaClickListener);

        // only when not restoring a saved instance state
        if (bundle == null) {
            // Runs on the first pre-draw, when the root's height is known for the slide.
            views.root.getViewTreeObserver().addOnPreDrawListener(
                    new SlideInListener(this));
        }

        Pack.getInstance();
        Pack.getPromoManager().trackImpressions(activity.getBreakpoint(), startTime, null);

        if (bundle != null) {
            // Resumes from the remainder saved by onSaveInstanceState.
            countdown = bundle.getInt("currentCountdown");
            countdownDone = bundle.getBoolean("countdownDone");
        } else {
            // one extra second on top of the promotion's countdown
            countdown = promotion.countdown + 1000;
        }
    }

    /**
     * This registration is undone in onPause(), so the two calls must stay paired.
     */
    @Override
    public final void onResume() {
        EventBus.getInstance().register(this);
        if (promotion.icon != null) {
            PromotionImage image = promotion.icon;
            // 60 dp in pixels; used for the placeholder and as the requested icon size.
            int size = DeviceUtils.dpToPx(60, activity.getResources().getDisplayMetrics().density);
            final PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(activity.getResources(), size);
            views.icon.setImageDrawable(placeholderDrawable);
            Builder displayOptionsBuilder = new Builder();
            displayOptionsBuilder.cacheInMemory(true);
            displayOptionsBuilder.cacheOnDisk(true);
            DisplayImageOptions displayOptions = displayOptionsBuilder.build();

            ImageSource loaderOptions;
            // A sized source is built only when the image carries its width and height, with its
            // format; otherwise it gets just the URL.
            if(image.hasSize) {
                ImageSourceBuilder loaderOptionsBuilder = new ImageSourceBuilder(image.url, image.width,
                        image.height)
                        .setFormat(image.format);
                loaderOptionsBuilder.sized = true;
                loaderOptions = loaderOptionsBuilder.build();
            } else {
                loaderOptions = new ImageSourceBuilder(image.url).build();
            }
            final SizedImageRequest displayer =
                    new SizedImageRequest(loaderOptions,
                    size, size, ViewScaleType.FIT_INSIDE);
            displayer.options = displayOptions;
            displayer.listener = new IconLoadListener(this, placeholderDrawable);
            ImageQueue.getInstance().load(displayer);
        } else {
            views.icon.setVisibility(View.GONE);
        }
        views.pager.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(this));

        // On the first resume this is false and the timers wait for onImageLoadEvent; later
        // resumes restart them here.
        if (imageLoaded) {
            startTimers();
        }
    }

    @Override
    public final void onPause() {
        // Clearing the handler field also stops AutoSwipeTask from rescheduling itself.
        EventBus.getInstance().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Detaches the page indicator's page-change listener.
        views.pageIndicator.setOnPageChangeListener(null);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean onBackPressed() {
        // Back exits only once the countdown has finished and no exit is running; the event is
        // never consumed.
        if (countdownDone && !exiting) {
            exit();
        }
        return false; // event was not consumed
    }

    @Override
    public final void exit() {
        exiting = true;
        // The Code event goes out before the slide, which moves the root down by its own height
        // over 200 ms and ends in ExitEndListener.
        EventBus.getInstance().post(
                new Code(activity.getBreakpoint().name));
        ViewPropertyAnimator.animate(views.root).setDuration(200L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ExitEndListener(this))
                .translationY(views.root.getHeight());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read back in onCreate(Bundle, long).
        bundle.putBoolean("countdownDone", countdownDone);
        bundle.putInt("currentCountdown", countdown);
    }

    private void startTimers() {
        // handle auto swipe to next app after countdown is done
        if (!countdownDone) {
            countDownTimer = new ExitCountdown(this, this.countdown);
            countDownTimer.start();
        }

        // A fresh Handler on the main looper for each start; onPause removes its callbacks and
        // nulls it.
        this.handler = new Handler(activity.getMainLooper());
        autoSwipeDelay = promotion.autoSwipeDelay;
        if (autoSwipeDelay > 0) {
            autoSwipeTask = new AutoSwipeTask(this);
            handler.postDelayed(autoSwipeTask, autoSwipeDelay);
        }
    }

    @Subscribe
    public final void onImageLoadEvent(ImageEvent event) {
        // Each event shows the close button, but only the first starts the timers.
        views.closeButton.setVisibility(View.VISIBLE);
        if (!imageLoaded) {
            startTimers();
        }
        imageLoaded = true;
    }

    @Override
    public final void onTargetClick(Target target, int position) {
        Pack.getInstance();
        PromoManager promoManager = Pack.getPromoManager();
        Breakpoint breakpoint = activity.getBreakpoint();

        long startTime = this.startTime;
        // resolveTarget reports whether the target was opened; that flag, the target id and the
        // onCreate start time go to TrackClickTask on the TaskRunner.
        boolean launched = DeviceUtils.resolveTarget(activity, target);
        String targetValue = target.id;
        EventBus.getInstance().post(
                new Message(breakpoint.name));

        TaskRunner.getInstance().execute(
            new TrackClickTask(promoManager, breakpoint, startTime,
                          launched, targetValue));
    }
}
