package com.quaderia.sdk.internal.ui.media;

import android.media.MediaPlayer;

import com.quaderia.sdk.internal.events.Identifier;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPresenter controller;

    VideoCompletionListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    /**
     * Switches from playback to the end screen: loading view and video hidden, container, skip and
     * replay buttons shown.
     */
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.controller.hideLoadingView();
        this.controller.views.loadingView.setVisibility(4);
        this.controller.views.root.setBackgroundColor(this.controller.promotion.backgroundColor);
        this.controller.views.skipButton.setVisibility(0);
        this.controller.views.videoContainer.setVisibility(0);
        this.controller.views.videoView.setVisibility(4);
        this.controller.views.replayButton.setVisibility(0);
        // Needed before exit is possible: Flipendo() only starts the exit once videoFinished is
        // true.
        this.controller.videoFinished = true;
        // Resumes from the stored remainder, so a restored screen does not restart the countdown
        // from full length.
        if (!this.controller.countdownDone) {
            this.controller.startCountdown(this.controller.currentCountdown);
        }
        com.quaderia.sdk.internal.EventBus.getInstance().post(new Identifier(this.controller.activity.getBreakpoint().name));
    }
}
