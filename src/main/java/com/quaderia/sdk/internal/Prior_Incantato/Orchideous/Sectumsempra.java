package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaderia.sdk.dependencies.v4.view.ViewPager;
import com.quaderia.sdk.internal.views.CirclePageIndicator;

/**
 * Holder for the interstitial's views. The blur strip's parent is a FrameLayout; the close button
 * stays hidden until the first image has loaded.
 */
public final class Sectumsempra {
    /** root */
    public ViewGroup Alohomora;
    /** blur strip */
    public View Orchideous;
    /** call to action */
    public View Tergeo;
    /** second call to action */
    public View Incendio;
    /** icon */
    public ImageView Flipendo;
    /** image pager */
    public ViewPager Ennervate;
    /** page indicator */
    public CirclePageIndicator Incarcerous;
    /** close button */
    public View Reducio;
}
