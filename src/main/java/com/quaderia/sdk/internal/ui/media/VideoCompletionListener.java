/*
 * When playback completes, switches the screen to its finished state: the video surface is hidden,
 * the promotion background and the skip and replay buttons are shown, the video is marked
 * finished, the countdown resumes if it has not finished, and an Identifier event is posted.
 */
package com.quaderia.sdk.internal.ui.media;

import android.media.MediaPlayer;
import android.view.View;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Identifier;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPresenter controller;

    VideoCompletionListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.controller.hideLoadingView();
        this.controller.views.loadingView.setVisibility(View.INVISIBLE);
        this.controller.views.root.setBackgroundColor(this.controller.promotion.backgroundColor);
        this.controller.views.skipButton.setVisibility(View.VISIBLE);
        this.controller.views.videoContainer.setVisibility(View.VISIBLE);
        // The container stays visible while the video surface inside it is hidden, so the replay
        // button and background show in its place.
        this.controller.views.videoView.setVisibility(View.INVISIBLE);
        this.controller.views.replayButton.setVisibility(View.VISIBLE);
        // Needed before exit is possible: onBackPressed() only starts the exit once videoFinished is
        // true.
        this.controller.videoFinished = true;
        if (!this.controller.countdownDone) {
            // The countdown resumes from the value saved in currentCountdown.
            this.controller.startCountdown(this.controller.currentCountdown);
        }
        EventBus.getInstance().post(new Identifier(this.controller.activity.getBreakpoint().name));
    }
}
