/*
 * Applies each animated integer from the indicator animation as the top margin of the holder's
 * row, pushing the row down as the value grows.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.quaderia.sdk.internal.ui.ItemViews;

final class MarginListener implements AnimatorUpdateListener {

    final RecommendedAppsPresenter presenter;
    final ItemViews holder;

    MarginListener(RecommendedAppsPresenter recommendedAppsPresenter, ItemViews viewHolder) {
        presenter = recommendedAppsPresenter;
        holder = viewHolder;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        int marginAnimatedValue = (Integer) animation.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.row.getLayoutParams();
        // Only half the animated value becomes the top margin, using integer division: 487 gives
        // 243. The other margins are reset to 0.
        layoutParams.setMargins(0, marginAnimatedValue / 2, 0, 0);

        // Reassigning the params requests a new layout so the margin change shows.
        holder.row.setLayoutParams(layoutParams);
    }
}
