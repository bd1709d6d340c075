package com.quaderia.sdk.internal.ui.interstitial;

import android.view.View;

/**
 * A click on either call to action opens the promotion's target, reported with the page shown.
 */
final class TargetClickListener implements View.OnClickListener {
    final InterstitialPresenter owner;

    TargetClickListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onClick(View view) {
        owner.onTargetClick(owner.promotion.target, owner.views.pager.getCurrentItem());
    }
}
