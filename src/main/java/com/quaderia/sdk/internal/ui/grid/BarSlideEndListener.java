package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class BarSlideEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final GridPresenter owner;
    final ItemViews views;

    public BarSlideEndListener(GridPresenter presenter, ItemViews itemViews) {
        this.owner = presenter;
        this.views = itemViews;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
        // Base handling runs first; Erecto.Alohomora is then applied to the row root with 0 and
        // null.
        super.Orchideous(animation);
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(views.root, 0, null);
    }
}
