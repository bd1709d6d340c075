package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.View;

import com.quaderia.sdk.internal.ui.ItemViews;

/**
 * After the title animation, this drops the hardware layer that createSlideAnimation enabled.
 */
final class LayerResetListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {

    final RecommendedAppsPresenter presenter;
    final ItemViews holder;

    LayerResetListener(RecommendedAppsPresenter recommendedAppsPresenter, ItemViews viewHolder){
        this.presenter = recommendedAppsPresenter;
        this.holder = viewHolder;
    }

    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        // The base handler still runs first, so this override only adds the layer reset.
        super.Orchideous(animation);
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(holder.root, View.LAYER_TYPE_NONE, null);
    }
}
