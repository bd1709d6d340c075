/*
 * Entry animation of the recommended-apps screen. It runs from a pre-draw callback, so the header,
 * holder and pager already have measured heights when the start offsets are computed. Which views
 * slide depends on the presenter's topAligned and fromDock flags, and the holder's slide is built
 * by the presenter.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.Body;

/**
 * Runs once, before the first frame. Unless state is being restored, it plays the exit animation
 * of RecommendedAppsPresenter.onBackPressed backwards, then reports the screen as shown.
 */
final class EntryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RecommendedAppsPresenter presenter;
    final boolean restore;

    EntryPreDrawListener(RecommendedAppsPresenter presenter, boolean restore) {
        this.presenter = presenter;
        this.restore = restore;
    }

    @Override
    public final boolean onPreDraw() {
        RecommendedAppsViews views = presenter.views;
        // The listener is removed first so that it fires only once, although the animations cause
        // more draws.
        views.container.getViewTreeObserver().removeOnPreDrawListener(this);
        if (!restore) {
            // The same distances as the exit, from the far end back to 0.
            if (presenter.topAligned) {
                // The pager and title start at the holder's height minus the header's. For
                // example, a header of 400 and a holder of 120 give -280.
                int pagerTranslation = -views.header.getHeight() + views.holder.root.getHeight();
                slideIn(views.pager, pagerTranslation);
                slideIn(views.title, pagerTranslation);
            } else {
                int headerTranslation = views.header.getHeight();
                if (presenter.fromDock) {
                    // From the dock, the header starts nearer by the holder's height. For example,
                    // 400 - 120 = 280.
                    headerTranslation -= views.holder.root.getHeight();
                }
                slideIn(views.header, headerTranslation);
            }
            if (presenter.fromDock) {
                presenter.createSlideAnimation(views.holder, true, 300).start();
            }
        }
        // Posted on restore too, with the breakpoint's name.
        EventBus.getInstance().post(new Body(presenter.activity.getBreakpoint().name));
        // Returning true lets this frame draw with the start offsets already set.
        return true;
    }

    private static void slideIn(View view, int from) {
        // The view is placed at its start offset before the animation is built, so it is never
        // drawn at rest first.
        ViewHelper.setTranslationY(view, from);
        ViewPropertyAnimator.animate(view)
                .setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(0.0F);
    }
}
