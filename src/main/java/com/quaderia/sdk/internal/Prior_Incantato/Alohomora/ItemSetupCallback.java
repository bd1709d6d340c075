package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.internal.Prior_Incantato.ItemViews;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;

public final class ItemSetupCallback extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
    final GridPresenter owner;
    final ItemViews views;

    public ItemSetupCallback(GridPresenter incarcerous, ItemViews itemViews) {
        this.owner = incarcerous;
        this.views = itemViews;
    }

    @Override
    public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 alohomora_2) {
        // Base handling runs first; Erecto.Alohomora is then applied to the row root with 0 and
        // null.
        super.Orchideous(alohomora_2);
        com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(views.root, 0, null);
    }
}
