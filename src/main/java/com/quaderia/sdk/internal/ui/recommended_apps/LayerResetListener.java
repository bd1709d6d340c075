/*
 * Clears the holder root's layer type to none once an animation ends, undoing the hardware layer
 * that createSlideAnimation sets before the title translation starts.
 */
package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.ui.ItemViews;

final class LayerResetListener extends AnimatorListenerAdapter {

    final RecommendedAppsPresenter presenter;
    final ItemViews holder;

    LayerResetListener(RecommendedAppsPresenter recommendedAppsPresenter, ItemViews viewHolder){
        this.presenter = recommendedAppsPresenter;
        this.holder = viewHolder;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This runs only on end, so the layer stays hardware for the whole translation.
        LayerTypeCompat.setLayerType(holder.root, View.LAYER_TYPE_NONE, null);
    }
}
