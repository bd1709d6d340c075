package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import android.content.Context;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;
import com.quaderia.sdk.internal.utils.DisplayUtils;

final class ShowFooterListener
    implements Glisseo.Orchideous
{

    ShowFooterListener(SliderController controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void Alohomora(Glisseo animation)
    {
        // Acts only in portrait.
        if(DisplayUtils.isPortrait((Context) owner.activity))
        {
            float offset = startOffset - animation.Flipendo * startOffset;
            int footerBottom = owner.views.footer.view.getBottom();
            // Dispatches only while the footer is INVISIBLE (4). Setting it VISIBLE (0) stops this
            // from firing again until ScrollAnimationListener hides it.
            if((float)owner.views.scrollContainer.getHeight() + offset >= (float)(-(footerBottom * 3)) && owner.views.footer.view.getVisibility() == 4)
            {
                owner.callback.dispatch(owner.scrollState, 0, false);
                owner.views.footer.view.setVisibility(0);
            }
        }
    }

    final SliderController owner;
    final float startOffset;
}
