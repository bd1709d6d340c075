/*
 * On each animator frame, sets the countdown drawable's remaining time from the video's actual
 * playback position, so the animator's own value is never read.
 */
package com.quaderia.sdk.internal.ui.media;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.quaderia.sdk.internal.views.CountdownDrawable;

final class ProgressUpdateListener implements AnimatorUpdateListener {
    final MediaPresenter controller;

    ProgressUpdateListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        CountdownDrawable drawable = this.controller.progressDrawable;
        long currentPosition = this.controller.views.videoView.getCurrentPosition();
        // Remaining playback time shown by the progress drawable
        drawable.remaining = drawable.duration - currentPosition;
        // Without invalidating, the drawable would keep showing its previous remaining time.
        this.controller.progressDrawable.invalidateSelf();
    }
}
