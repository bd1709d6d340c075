package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import android.content.Context;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Glisseo;
import com.quaderia.sdk.internal.utils.DisplayUtils;

final class ScrollAnimationListener
    implements Glisseo.Orchideous
{

    ScrollAnimationListener(SliderController controller, float start)
    {
        owner = controller;
        startOffset = start;
    }

    @Override
    public final void Alohomora(Glisseo animation)
    {
        if(DisplayUtils.isPortrait((Context) owner.activity))
        {
            float offset = animation.Flipendo;
            offset = startOffset - offset * startOffset;
            int height = owner.views.scrollContainer.getHeight();
            int footerBottom;
            // Only a VISIBLE (0) footer is checked. Height then excludes the toolbar bottom, and
            // once offset plus height passes footerBottom the footer is hidden (4).
            if(owner.hasFooter && owner.views.footer.view.getVisibility() == 0)
            {
                footerBottom = owner.views.footer.view.getBottom();
                height = height - owner.views.toolbar.view.getBottom();
                if(offset + (float)height > (float)footerBottom)
                {
                    owner.callback.dispatchDefault(owner.scrollState, 0);
                    owner.views.footer.view.setVisibility(4);
                }
            }
            // Without a footer, height is the full container height, so this uses the same
            // half-height threshold as ScrollHideListener.
            if(!owner.hasFooter && offset < (float)height / 2.0F)
                owner.callback.dispatchDefault(owner.scrollState, 0);
        }
    }

    final SliderController owner;
    final float startOffset;
}
