package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Runs once, on the first layout pass: gives the pager its adapter and page, and shows the badge
 * when the screen was opened from the dock.
 */
final class AdapterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecommendedAppsPresenter presenter;
    final boolean restore;

    AdapterLayoutListener(RecommendedAppsPresenter presenter, boolean restore, long sessionId) {
        this.presenter = presenter;
        this.restore = restore;
    }

    @Override
    public final void onGlobalLayout() {
        DeviceUtils.removeOnGlobalLayoutListener(presenter.views.container, this);
        presenter.adapter = new RecommendedAppsPagerAdapter(presenter.activity, presenter.promotion);
        presenter.views.pager.setAdapter(presenter.adapter);
        presenter.views.pager.setCurrentItem(presenter.currentPage);
        // A restore shows the badge at once; a fresh start lets it bounce in.
        if (presenter.fromDock) {
            RecommendedAppsPresenter.updateBadge(presenter, !restore);
        }
    }
}
