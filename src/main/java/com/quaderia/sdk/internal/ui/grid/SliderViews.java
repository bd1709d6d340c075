/*
 * A plain holder of public view fields that the grid presenter and its listeners read directly;
 * the no-argument constructor leaves every field null until assigned.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.views.CirclePageIndicator;

/**
 * Holder for the slider's views. footer may stay null; InitialLayoutListener checks it before
 * queueing the footer image.
 */
public final class SliderViews
{

    public SliderViews()
    {
    }

    public ViewGroup root;
    public ImageView background;
    public ImageView bitmapView;
    public ImageView icon;
    /**
     * The scroll listeners compare its height against their animated offsets.
     */
    public ViewGroup scrollContainer;
    public TextView title;
    public TextView subtitle;
    public Button actionButton;
    public CirclePageIndicator indicator;
    public ViewPager pager;
    /**
     * The bottom of toolbar.root is subtracted from the container height when the footer is
     * checked.
     */
    public ItemViews toolbar;
    /**
     * The scroll listeners toggle footer.root between VISIBLE and INVISIBLE.
     */
    public ItemViews footer;
    public RelativeLayout buttonRow;
    public LinearLayout contentLayout;
    public View closeButton;
}
