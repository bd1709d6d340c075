/*
 * When the media player is prepared, creates a countdown drawable sized to the video's length and
 * sets it as the loading view's background. It then starts a linear animator that calls
 * ProgressUpdateListener on each frame and ProgressEndListener when it ends, and posts a Category
 * event.
 */
package com.quaderia.sdk.internal.ui.media;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Category;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.views.CountdownDrawable;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPresenter controller;

    VideoPreparedListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.controller.views.videoContainer.setVisibility(View.INVISIBLE);
        this.controller.views.loadingView.setVisibility(View.VISIBLE);
        // The duration is in milliseconds, as reported by the media player.
        int duration = mediaPlayer.getDuration();
        float density = this.controller.activity.getResources().getDisplayMetrics().density;
        // An alpha of 90 out of 255 gives a translucent black tint.
        this.controller.progressDrawable = new CountdownDrawable(duration, density, Color.argb(90, 0, 0, 0));
        DeviceUtils.setBackground(this.controller.views.loadingView, this.controller.progressDrawable);
        // A saved position of -1 means nothing was played yet, so the count starts at zero.
        int startPosition = this.controller.currentPosition != -1 ? this.controller.currentPosition : 0;
        int durationSeconds = duration / 1000;
        // The animated values are not read by ProgressUpdateListener; the animator only supplies a
        // steady stream of frame callbacks.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(new int[]{startPosition, durationSeconds});
        // The animator runs only for the time that is left, so 30000 ms of video resumed at 10000
        // animates for 20000 ms.
        progressAnimator.setDuration(duration - startPosition);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this.controller));
        progressAnimator.addListener(new ProgressEndListener(this.controller));
        // Kept on the controller so onPause() can stop it when playback pauses.
        this.controller.animator = progressAnimator;
        this.controller.animator.start();
        EventBus.getInstance().post(new Category(this.controller.activity.getBreakpoint().name));
    }
}
