/*
 * Splits items into pages of perPage GridItems each, building every page view and cell once in the
 * constructor. The pager then only attaches and detaches these prebuilt pages. Each page serves as
 * its own key, so isViewFromObject is an identity check.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.LayoutParams;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.quaderia.sdk.internal.views.grid.AppGridLayout;
import com.quaderia.sdk.internal.views.grid.GridCellView;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public final class PromotionPagerAdapter extends PagerAdapter {
    final PromotionActivity activity;
    private final List items;
    private final int perPage;
    private final Breakpoint breakpoint;
    final List pages;

    public PromotionPagerAdapter(
            PromotionActivity promotionActivity,
            Breakpoint breakpoint,
            List items,
            int perPage) {
        this.activity = promotionActivity;
        this.items = items;
        this.perPage = perPage;
        this.breakpoint = breakpoint;
        this.pages = new ArrayList();
        buildPages();
    }

    private void buildPages() {
        AppGridLayout currentPage = null;
        int itemsInPage = 0;
        int index = 1;

        // Each element must be a GridItem or the loop throws ClassCastException. An empty list
        // yields no pages and a count of 0.
        for (GridItem item : (List<GridItem>) items) {
            // Create new page every perPage items
            if (itemsInPage == 0) {
                currentPage = new AppGridLayout(activity);
                LayoutParams pageParams = new LayoutParams();
                pageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                pageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                currentPage.setLayoutParams(pageParams);
                pages.add(currentPage);
            }

            GridCellView itemView = new GridCellView(
                    activity,
                    item.title.text,
                    item.title.color,
                    item.iconDrawable);

            currentPage.addView(itemView);
            currentPage.applications.add(item);

            // index counts from 1 across all pages, so the first item on the second page of 4 gets
            // 5.
            itemView.setOnClickListener(new GridItemClickListener(this, item, index));

            TaskRunner.getInstance().execute(
                    new ContentDescriptionTask(this, item, itemView));

            // itemsInPage cycles from 0 to perPage - 1, so with perPage 4, ten items fill pages of
            // 4, 4 and 2. A perPage of 0 throws ArithmeticException here.
            itemsInPage = (itemsInPage + 1) % perPage;
            index++;
        }
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Pages are reused, not rebuilt, so a page must be removed by destroyItem before it is
        // added again, since a view can have only one parent.
        container.addView((View) pages.get(position));
        return pages.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
