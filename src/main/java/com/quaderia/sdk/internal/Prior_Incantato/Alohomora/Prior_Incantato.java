package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import android.view.View;

/**
 * Runs on the pool and hands the cell's content description, the app title, to the UI thread.
 */
final class Prior_Incantato implements Runnable {
    final PromotionPagerAdapter adapter;
    final Orchideous item;
    final View cell;

    Prior_Incantato(PromotionPagerAdapter adapter, Orchideous item, View cell) {
        this.adapter = adapter;
        this.item = item;
        this.cell = cell;
    }

    @Override
    public final void run() {
        final String title = item.Alohomora.Alohomora;
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cell.setContentDescription(title);
            }
        });
    }
}
