package com.quaderia.sdk.internal.ui.grid;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import java.util.Iterator;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.views.grid.AppGridLayout;

public final class PageSelectListener extends SimpleOnPageChangeListener {
    final GridPresenter owner;

    public PageSelectListener(GridPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onPageSelected(int position) {
        // position must be a valid index into the adapter's pages.
        this.owner.selectedPage = position;
        // Record the applications shown on the selected page
        Iterator iterator = ((AppGridLayout) this.owner.adapter.pages.get(position))
                .getApplications().iterator();
        while (iterator.hasNext()) {
            // Adds the target id of each item on that page to pendingKeys, each time the page is
            // selected.
            this.owner.pendingKeys.add(((GridItem) iterator.next()).target.id);
        }
    }
}
