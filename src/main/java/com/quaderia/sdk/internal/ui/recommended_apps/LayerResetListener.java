package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.View;

import com.quaderia.sdk.internal.ui.ItemViews;

/**
 * After the title animation, this drops the hardware layer that createSlideAnimation enabled.
 */
final class LayerResetListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final RecommendedAppsPresenter presenter;
    final ItemViews holder;

    LayerResetListener(RecommendedAppsPresenter recommendedAppsPresenter, ItemViews viewHolder){
        this.presenter = recommendedAppsPresenter;
        this.holder = viewHolder;
    }

    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // The base handler still runs first, so this override only adds the layer reset.
        super.onAnimationEnd(animation);
        com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(holder.root, View.LAYER_TYPE_NONE, null);
    }
}
