package com.quaderia.sdk.internal.ui.recommended_apps;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.views.recommended_apps.RecommendedAppsViewPager;

/**
 * Holds the views the presenter animates. The caller assigns them, and container must be set
 * before onCreate registers its listeners.
 */
public final class RecommendedAppsViews {

    public ViewGroup container;
    public ItemViews holder;
    public TextView title;
    public RecommendedAppsViewPager pager;
    public RelativeLayout header;
    public FrameLayout footer;

}
