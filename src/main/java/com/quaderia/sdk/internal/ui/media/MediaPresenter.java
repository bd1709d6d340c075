/*
 * Runs a video promotion and the end card that follows it. onCreate restores or initialises the
 * countdown, playback position and finished flag, wires the end-card, skip and replay clicks, and
 * pads the container once it is measured. It then either prepares the cached video or shows the
 * end card with replay. Video listeners and startCountdown move things on; ExitCountdown sets
 * countdownDone, and back only exits after both the video and the countdown are done. onPause
 * keeps the playback position and cancels the animator and timer, and onResume seeks back and
 * plays on.
 */
package com.quaderia.sdk.internal.ui.media;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.dependencies.imageloader.ViewImageRequest;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.events.Code;
import com.quaderia.sdk.internal.events.Message;
import com.quaderia.sdk.internal.events.Subtitle;
import com.quaderia.sdk.internal.promo.PromoManager;
import com.quaderia.sdk.internal.promo.TrackVideoClickTask;
import com.quaderia.sdk.internal.promo.VideoCache;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.MediaPromotion;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.ui.PromotionPresenter;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.quaderia.sdk.internal.views.CountdownDrawable;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.io.File;

public final class MediaPresenter implements PromotionPresenter {
    private CountDownTimer countDownTimer;
    /**
     * Cancelled in onPause when set.
     */
    ValueAnimator animator;
    /**
     * Milliseconds left on the exit countdown; saved and restored across instance state.
     */
    int currentCountdown;
    /**
     * Playback position in ms, kept across pause and saved state.
     */
    int currentPosition = 0;
    /**
     * Fixed at construction; false skips all player calls.
     */
    boolean hasVideo;
    final PromotionActivity activity;
    boolean countdownDone;
    private boolean exitStarted = false;
    final MediaPromotion promotion;
    CountdownDrawable progressDrawable;
    /**
     * Reset to false in onCreate; when set, onResume restarts the countdown after the video if it
     * has not finished.
     */
    boolean restartPending;
    final MediaViews views;
    long startTime;
    /**
     * True once the video is over or when there is no video; gates the end screen, the countdown
     * restart and back.
     */
    boolean videoFinished;

    /**
     * hasVideo tells whether this promotion has a video; without one, the end screen is shown directly.
     */
    public MediaPresenter(PromotionActivity promotionActivity, MediaViews views, MediaPromotion mediaPromotion, boolean hasVideo) {
        this.activity = promotionActivity;
        this.views = views;
        this.promotion = mediaPromotion;
        this.hasVideo = hasVideo;
        this.countdownDone = false;
    }

    public final void onCreate(Bundle bundle, long startTime) {
        this.restartPending = false;
        // Only the first onCreate on this instance sets the start time, so tracking keeps it.
        if (this.startTime == 0) {
            this.startTime = startTime;
        }
        if (bundle != null) {
            this.countdownDone = bundle.getBoolean("countdownDone");
            this.currentCountdown = bundle.getInt("currentCountdown");
            this.currentPosition = bundle.getInt("currentPosition");
            this.videoFinished = bundle.getBoolean("videoFinished");
        } else {
            // On a fresh start this is one second more than the promotion's countdown, so 5000
            // becomes 6000 ms.
            this.currentCountdown = this.promotion.countdown + 1000;
            this.videoFinished = false;
        }
        // Orientation and fullscreen are only forced when the layout has a video view.
        if (this.views.videoView != null) {
            // Video is shown in landscape fullscreen
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // FLAG_FULLSCREEN hides the status bar.
            this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.views.videoContainer.setOnClickListener(new EndCardClickListener(this));
        this.views.skipButton.setOnClickListener(new SkipClickListener(this));
        this.views.replayButton.setOnClickListener(new ReplayClickListener(this));
        // Padding needs the container's measured size; before layout, PaddingLayoutListener
        // applies it instead.
        if (this.views.videoContainer.getMeasuredHeight() == 0 || this.views.videoContainer.getMeasuredWidth() == 0) {
            this.views.root.getViewTreeObserver().addOnGlobalLayoutListener(new PaddingLayoutListener(this));
        } else {
            applyAspectPadding();
        }
        if (bundle == null) {
            // The entry animation runs only on a fresh start.
            this.views.root.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        }
        Pack.getInstance();
        Pack.getPromoManager().trackVideoImpression(this.activity.getBreakpoint(), this.startTime, this.hasVideo);
        // No video means the end card is already due, which also lets back exit once countdownDone
        // is set.
        if (!this.hasVideo) {
            this.videoFinished = true;
        }
        if (this.hasVideo && !this.videoFinished) {
            // Playback screen on black, from the locally cached copy of the video URL.
            this.views.root.setBackgroundColor(this.activity.getResources().getColor(android.R.color.black));
            VideoCache.init();
            File file = VideoCache.cacheFile(this.activity, this.promotion.video.url);
            this.views.videoView.setVideoURI(Uri.fromFile(file));
            this.views.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            this.views.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        } else if (this.hasVideo) {
            // Restored after the video ended: shows the end card on the promotion's background
            // with replay, hiding loading and video.
            this.views.root.setBackgroundColor(this.promotion.backgroundColor);
            this.views.videoContainer.setVisibility(View.VISIBLE);
            this.views.loadingView.setVisibility(View.INVISIBLE);
            this.views.videoView.setVisibility(View.INVISIBLE);
            this.views.replayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks the container's content to the orientation's scale percentage with equal padding on
     * each side, then loads the end-card image into it. Example: scale 80 on a 1000 by 600
     * container leaves 800 by 480, so padding is 100 left and right and 60 top and bottom.
     */
    final void applyAspectPadding() {
        // Scale percentage for the current orientation, applied as centered padding
        float scale = (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? this.promotion.landscapeScale : this.promotion.portraitScale) / 100.0F;
        int measuredWidth = (int) (this.views.videoContainer.getMeasuredWidth() * scale);
        int measuredHeight = (int) (scale * this.views.videoContainer.getMeasuredHeight());
        measuredWidth = (this.views.videoContainer.getMeasuredWidth() - measuredWidth) / 2;
        measuredHeight = (this.views.videoContainer.getMeasuredHeight() - measuredHeight) / 2;
        this.views.videoContainer.setPadding(measuredWidth, measuredHeight, measuredWidth, measuredHeight);
        MediaPromotion mediaPromotion = this.promotion;
        int orientation = this.activity.getResources().getConfiguration().orientation;
        // Landscape uses the landscape image when present; otherwise the portrait image, or the
        // landscape one if there is no portrait image.
        PromotionImage promotionImage = mediaPromotion.portraitImage;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && mediaPromotion.landscapeImage != null) {
            promotionImage = mediaPromotion.landscapeImage;
        } else if (promotionImage == null) {
            promotionImage = mediaPromotion.landscapeImage;
        }
        ImageSourceBuilder builder = new ImageSourceBuilder(promotionImage.url, promotionImage.width, promotionImage.height);
        builder.sized = true;
        ImageSource request = builder.build();
        ViewImageRequest loadRequest = new ViewImageRequest(request, this.views.videoContainer);
        loadRequest.listener = new EndCardImageListener(this);
        loadRequest.display();
    }

    public final void onResume() {
        // Seeks to the saved position before starting so playback resumes where it paused.
        if (this.hasVideo && !this.videoFinished) {
            this.views.videoView.seekTo(this.currentPosition);
            this.views.videoView.start();
        }
        if (this.restartPending && this.videoFinished && !this.countdownDone) {
            startCountdown(this.currentCountdown);
        }
    }

    public final void onStop() {
    }

    public final void onPause() {
        if (this.hasVideo) {
            int currentPosition;
            // Keeps the larger of the stored and reported positions, so a smaller reading never
            // rewinds saved progress.
            if (this.views.videoView.getCurrentPosition() < this.currentPosition) {
                currentPosition = this.currentPosition;
            } else {
                currentPosition = this.views.videoView.getCurrentPosition();
            }
            this.currentPosition = currentPosition;
            this.views.videoView.pause();
            EventBus.getInstance().post(new Subtitle(this.activity.getBreakpoint().name));
        }
        // The animator and timer are cancelled; onResume restarts the countdown only when
        // restartPending is set.
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    public final boolean onBackPressed() {
        // All three must hold: countdown over, no exit running, video finished; back is never
        // consumed.
        if (this.countdownDone && !this.exitStarted && this.videoFinished) {
            exit();
        }
        return false;
    }

    /**
     * exitStarted is set first so a further onBackPressed() call cannot start a second exit.
     */
    public final void exit() {
        this.exitStarted = true;
        EventBus.getInstance().post(new Code(this.activity.getBreakpoint().name));
        // Slides the root down by its own height over 200 ms; ExitEndListener handles the end.
        ViewPropertyAnimator.animate(this.views.root).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ExitEndListener(this)).translationY(this.views.root.getHeight());
    }

    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("countdownDone", this.countdownDone);
        bundle.putInt("currentCountdown", this.currentCountdown);
        bundle.putBoolean("videoFinished", this.videoFinished);
        if (this.hasVideo) {
            // A stored position of 0 falls back to the player's live position.
            bundle.putInt("currentPosition", this.currentPosition == 0 ? this.views.videoView.getCurrentPosition() : this.currentPosition);
        }
    }

    /**
     * The timer is kept so onPause() can cancel it.
     */
    final void startCountdown(int countdownMs) {
        // Each call makes a new timer from the given remainder, such as currentCountdown on
        // resume.
        this.countDownTimer = new ExitCountdown(this, countdownMs);
        this.countDownTimer.start();
    }

    final void hideLoadingView() {
        int visibility;
        // Below API 11 the loading view is GONE; from 11 on it is INVISIBLE and keeps its space.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            visibility = View.GONE;
        } else {
            visibility = View.INVISIBLE;
        }
        this.views.loadingView.setVisibility(visibility);
    }

    public final void onTargetClick(Target target, int position) {
        Pack.getInstance();
        PromoManager tracker = Pack.getPromoManager();
        Breakpoint breakpoint = this.activity.getBreakpoint();
        long startTime = this.startTime;
        boolean launched = DeviceUtils.resolveTarget(this.activity, target);
        String targetId = target.id;
        boolean hasVideo = this.hasVideo;
        EventBus.getInstance().post(new Message(breakpoint.name));
        // Click tracking runs on the TaskRunner with the launch result, the target id and whether
        // there is a video.
        TaskRunner.getInstance().execute(new TrackVideoClickTask(tracker, breakpoint, startTime, launched, targetId, hasVideo));
    }
}
