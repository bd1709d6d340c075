package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    final RecommendedAppsPresenter owner;

    private ClickListener(RecommendedAppsPresenter instance) {
        owner = instance;
    }

    /**
     * The byte argument is ignored. Every click is forwarded to the owner's onBackPressed.
     */
    ClickListener(RecommendedAppsPresenter instance, byte unused) {
        this(instance);
    }

    @Override
    public final void onClick(View view) {
        owner.onBackPressed();
    }
}
