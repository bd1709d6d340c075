package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo$Orchideous;

public final class WindowBackgroundListener
    implements Glisseo$Orchideous
{

    public WindowBackgroundListener(GridPresenter controller)
    {
        owner = controller;
    }

    @Override
    public final void Alohomora(Glisseo animation)
    {
        // The animated value must be an Integer color; any other type fails this cast.
        owner.activity.getWindow().getDecorView().setBackgroundColor(((Integer)animation.Prior_Incantato()).intValue());
    }

    final GridPresenter owner;
}
