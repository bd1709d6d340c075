package com.quaderia.sdk.internal.ui.recommended_apps;

import android.widget.FrameLayout;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;
import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo$Orchideous;
import com.quaderia.sdk.internal.ui.ItemViews;

final class MarginListener implements Glisseo$Orchideous {

    final RecommendedAppsPresenter presenter;
    final ItemViews holder;

    MarginListener(RecommendedAppsPresenter recommendedAppsPresenter, ItemViews viewHolder) {
        presenter = recommendedAppsPresenter;
        holder = viewHolder;
    }

    public final void Alohomora(Glisseo animation) {
        int marginAnimatedValue = (Integer) animation.Prior_Incantato();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.row.getLayoutParams();
        // The top margin takes half the animated value, so 650 px gives 325. The other three
        // margins are forced to 0.
        layoutParams.setMargins(0, marginAnimatedValue / 2, 0, 0);

        // Reassigning the params makes the view lay out again. Mutating them alone would not.
        holder.row.setLayoutParams(layoutParams);
    }
}
