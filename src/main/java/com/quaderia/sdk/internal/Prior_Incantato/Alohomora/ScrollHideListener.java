package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;

final class ScrollHideListener
    implements Glisseo.Orchideous
{

    ScrollHideListener(SliderController controller, float start)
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
            owner.callback.dispatch(owner.scrollState, 0, false);
    }

    final SliderController owner;
    final float startOffset;
}
