package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import com.quaderia.sdk.dependencies.v4.view.ViewPager$Prior_Incantato;

final class PageChangeListener implements ViewPager$Prior_Incantato {
    final LayoutListener layoutListener;

    PageChangeListener(LayoutListener listener) {
        layoutListener = listener;
    }

    @Override
    public final void Alohomora(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll the background strip along with the pager
        if (this.layoutListener.holder.Oppugno_2 != null) {
            // Shifts the strip left by the pager's scroll distance. For example, width 720,
            // position 2 and 100 px offset gives -1540.
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Levicorpus(this.layoutListener.holder.Orchideous_3.Orchideous,
                    -(this.layoutListener.holder.Orchideous_3.Ennervate.getWidth() * position + positionOffsetPixels));
        }
    }

    @Override
    public final void Alohomora(int state) {
        // Any state change that holder.Incarcerous does not mark clears pending posts and
        // reschedules Silencio_2 after twice Flipendo_3.
        if (com.quaderia.sdk.internal.Prior_Incantato.Orchideous.Reducio != null && !layoutListener.holder.Incarcerous) {
            com.quaderia.sdk.internal.Prior_Incantato.Orchideous.Reducio.removeCallbacksAndMessages(null);
            com.quaderia.sdk.internal.Prior_Incantato.Orchideous.Reducio.postDelayed(layoutListener.holder.Silencio_2,
                    layoutListener.holder.Flipendo_3 * 2);
        }
        // Reset after every change, so the flag skips only the next change.
        layoutListener.holder.Incarcerous = false;
    }

    @Override
    public final void Orchideous(int position) {
        layoutListener.holder.Levicorpus = position;
    }
}
