package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

/**
 * A click on a grid cell opens the cell's target; index is the app's position across all pages,
 * starting at 1.
 */
final class GridItemClickListener implements View.OnClickListener {
    final PromotionPagerAdapter adapter;
    final GridItem item;
    final int index;

    GridItemClickListener(PromotionPagerAdapter adapter, GridItem item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.resolveAppClick(item.target, index);
    }
}
