package com.quaderia.sdk.internal.ui.interstitial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.ViewPager;
import com.quaderia.sdk.internal.views.CirclePageIndicator;

/**
 * Holder for the interstitial's views. The blur strip's parent is a FrameLayout; the close button
 * stays hidden until the first image has loaded.
 */
public final class InterstitialViews {
    /** root */
    public ViewGroup root;
    /** blur strip */
    public View blurStrip;
    /** call to action */
    public View ctaButton;
    /** second call to action */
    public View iconFrame;
    /** icon */
    public ImageView icon;
    /** image pager */
    public ViewPager pager;
    /** page indicator */
    public CirclePageIndicator pageIndicator;
    /** close button */
    public View closeButton;
}
