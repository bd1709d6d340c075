/*
 * Holds the views built by ItemViewFactory.createItemView in public mutable fields so callers can
 * reach each part; badge stays null unless the item was built with a badge.
 */
package com.quaderia.sdk.internal.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViews {
    public FrameLayout root;
    public LinearLayout row;
    public TextView title;
    public View button;
    public ImageView icon;
    public TextView badge;

    public ItemViews(FrameLayout root, LinearLayout row, TextView title, View button, ImageView icon, TextView badge) {
        this.root = root;
        this.row = row;
        this.title = title;
        this.button = button;
        this.icon = icon;
        this.badge = badge;
    }
}
