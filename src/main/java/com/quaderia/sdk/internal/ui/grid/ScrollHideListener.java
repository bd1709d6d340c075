package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo$Orchideous;

public final class ScrollHideListener
    implements Glisseo$Orchideous
{

    public ScrollHideListener(GridPresenter controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void Alohomora(Glisseo animation)
    {
        // offset = startOffset * (1 - Flipendo). With start 800 and Flipendo 0.75 the offset is
        // 200, which dispatches once scrollContainer is taller than 400.
        if(startOffset - animation.Flipendo * startOffset < (float)owner.views.scrollContainer.getHeight() / 2.0F)
            owner.store.show(owner.promotionKey, 0, false);
    }

    final GridPresenter owner;
    final float startOffset;
}
