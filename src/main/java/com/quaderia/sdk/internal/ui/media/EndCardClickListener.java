package com.quaderia.sdk.internal.ui.media;

import android.view.View;

/**
 * A click on the end card opens the promotion's target.
 */
final class EndCardClickListener implements View.OnClickListener {
    final MediaPresenter controller;

    EndCardClickListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onClick(View view) {
        this.controller.onTargetClick(this.controller.promotion.target, 0);
    }
}
