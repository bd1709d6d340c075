package com.quaderia.sdk.internal.ui.interstitial;

import android.view.View;

/**
 * The close button asks to leave, like the back key.
 */
final class CloseClickListener implements View.OnClickListener {
    final InterstitialPresenter owner;

    CloseClickListener(InterstitialPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onClick(View view) {
        owner.onBackPressed();
    }
}
