/*
 * Every click on the view it is set on goes straight to exit on the presenter passed in, without
 * checking the view or earlier clicks.
 */
package com.quaderia.sdk.internal.ui.media;

import android.view.View;

/**
 * Skip leaves the screen at once.
 */
final class SkipClickListener implements View.OnClickListener {
    final MediaPresenter controller;

    SkipClickListener(MediaPresenter promoVideoController) {
        this.controller = promoVideoController;
    }

    public final void onClick(View view) {
        this.controller.exit();
    }
}
