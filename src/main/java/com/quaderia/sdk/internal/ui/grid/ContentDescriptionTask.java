package com.quaderia.sdk.internal.ui.grid;

import android.view.View;

/**
 * Runs on the pool and hands the cell's content description, the app title, to the UI thread.
 */
final class ContentDescriptionTask implements Runnable {
    final PromotionPagerAdapter adapter;
    final GridItem item;
    final View cell;

    ContentDescriptionTask(PromotionPagerAdapter adapter, GridItem item, View cell) {
        this.adapter = adapter;
        this.item = item;
        this.cell = cell;
    }

    @Override
    public final void run() {
        final String title = item.title.text;
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cell.setContentDescription(title);
            }
        });
    }
}
