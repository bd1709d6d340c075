package com.quaderia.sdk.internal.ui;

import android.os.Bundle;

import com.quaderia.sdk.internal.promo.model.properties.Target;

/**
 * A promotion screen's presenter. PromotionActivity forwards its lifecycle to it.
 */
public interface PromotionPresenter {
    /**
     * Create: saved is null on a fresh start, startTime is when the screen was opened.
     */
    void onCreate(Bundle saved, long startTime);

    /**
     * Resume.
     */
    void onResume();

    /**
     * Pause.
     */
    void onPause();

    /**
     * Stop.
     */
    void onStop();

    /**
     * Back or close request. Returns false: the presenter finishes the activity itself.
     */
    boolean onBackPressed();

    /**
     * Exit now.
     */
    void exit();

    /**
     * Save state.
     */
    void onSaveInstanceState(Bundle out);

    /**
     * A click on a promoted target at the given position.
     */
    void onTargetClick(Target target, int position);
}
