package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;

final class WindowBackgroundListener
    implements Glisseo.Orchideous
{

    WindowBackgroundListener(SliderController controller)
    {
        owner = controller;
    }

    @Override
    public final void Alohomora(Glisseo animation)
    {
        // The animated value must be an Integer color; any other type fails this cast.
        owner.activity.getWindow().getDecorView().setBackgroundColor(((Integer)animation.Prior_Incantato()).intValue());
    }

    final SliderController owner;
}
