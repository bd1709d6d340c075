package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import android.view.View;

/**
 * A click on a grid cell opens the cell's target; index is the app's position across all pages,
 * starting at 1.
 */
final class Levicorpus implements View.OnClickListener {
    final PromotionPagerAdapter adapter;
    final Orchideous item;
    final int index;

    Levicorpus(PromotionPagerAdapter adapter, Orchideous item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.resolveAppClick(item.Flipendo, index);
    }
}
