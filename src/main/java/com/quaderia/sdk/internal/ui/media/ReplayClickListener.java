/*
 * Starts the media promotion's video again from the beginning, leaving the end card for playback.
 */
package com.quaderia.sdk.internal.ui.media;

import android.view.View;

/**
 * Replay: hides the end card and plays the video again from the start.
 */
final class ReplayClickListener implements View.OnClickListener {
    final MediaPresenter controller;

    ReplayClickListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onClick(View view) {
        // With videoFinished false, onResume() resumes playback and onBackPressed() will not exit
        // until the video completes again.
        this.controller.videoFinished = false;
        // onPause() never lowers the stored position, so it must be reset here or replay would
        // resume from the old, later point.
        this.controller.currentPosition = 0;
        this.controller.views.videoView.setVisibility(View.VISIBLE);
        this.controller.views.videoContainer.setVisibility(View.INVISIBLE);
        this.controller.views.replayButton.setVisibility(View.INVISIBLE);
        this.controller.views.root.setBackgroundColor(this.controller.activity.getResources().getColor(android.R.color.black));
        this.controller.views.videoView.seekTo(0);
        this.controller.views.videoView.start();
    }
}
