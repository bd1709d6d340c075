package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quaderia.sdk.internal.utils.Scruge;

/**
 * Adapter setup waits for a layout pass so that the pager's width and height are no longer zero.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Levicorpus holder;

    LayoutListener(Levicorpus holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        Scruge.Alohomora(this.holder.Orchideous_3.Ennervate, this);

        // The adapter is created only once, but the page listener below is replaced on every
        // layout pass.
        if (this.holder.Orchideous_3.Ennervate.getAdapter() == null) {
            Alohomora_2 alohomora_2;

            int adapterOrientation = this.holder.Alohomora.getResources().getConfiguration().orientation;
            int orientation = this.holder.Alohomora.getResources().getConfiguration().orientation;
            int count = this.holder.Tergeo.Alohomora(orientation).size();

            // The background strip is only used on API 14+ and for at most five images
            if (Build.VERSION.SDK_INT < 14 || count > 5) {
                alohomora_2 = null;
            } else {
                alohomora_2 = new Alohomora_2(this.holder.Alohomora, count, this.holder.Orchideous_3.Ennervate.getWidth(), this.holder.Orchideous_3.Tergeo.getHeight());
                // The strip spans one pager width per image, for example 720 px × 4 = 2880 px. The
                // height is -1, which means MATCH_PARENT.
                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(this.holder.Orchideous_3.Ennervate.getWidth() * count, -1);
                this.holder.Orchideous_3.Orchideous.setLayoutParams(frameLayout);
                this.holder.Orchideous_3.Orchideous.invalidate();

                Mobilicorpus mobilicorpus = new Mobilicorpus(this.holder);
                alohomora_2.Alohomora_3 = mobilicorpus;

            }

            // When this is null, the strip stops scrolling and the pager adapter gets no bitmap
            // callback.
            this.holder.Oppugno_2 = alohomora_2;

            this.holder.Orchideous_3.Ennervate.setAdapter(new ImagePagerAdapter(this.holder.Alohomora, this.holder.Orchideous_3.Ennervate.getWidth(), this.holder.Orchideous_3.Ennervate.getHeight(), this.holder.Oppugno_2, this.holder.Tergeo.Alohomora(adapterOrientation)));
            this.holder.Orchideous_3.Incarcerous.setViewPager(this.holder.Orchideous_3.Ennervate);
        }

        this.holder.Orchideous_3.Incarcerous.setOnPageChangeListener(new PageChangeListener(this));
    }

}
