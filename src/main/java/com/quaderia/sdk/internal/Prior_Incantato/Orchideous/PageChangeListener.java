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
        if (this.layoutListener.holder.blurState != null) {
            // Shifts the strip left by the pager's scroll distance. For example, width 720,
            // position 2 and 100 px offset gives -1540.
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Levicorpus(this.layoutListener.holder.views.Orchideous,
                    -(this.layoutListener.holder.views.Ennervate.getWidth() * position + positionOffsetPixels));
        }
    }

    @Override
    public final void Alohomora(int state) {
        // Any state change that holder.Incarcerous does not mark clears pending posts and
        // reschedules Silencio_2 after twice Flipendo_3.
        if (layoutListener.holder.handler != null && !layoutListener.holder.swipeReady) {
            layoutListener.holder.handler.removeCallbacksAndMessages(null);
            layoutListener.holder.handler.postDelayed(layoutListener.holder.autoSwipeTask,
                    layoutListener.holder.autoSwipeDelay * 2);
        }
        // Reset after every change, so the flag skips only the next change.
        layoutListener.holder.swipeReady = false;
    }

    @Override
    public final void Orchideous(int position) {
        layoutListener.holder.mode = position;
    }
}
