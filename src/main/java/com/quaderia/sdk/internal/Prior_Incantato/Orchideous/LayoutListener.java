package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quaderia.sdk.internal.utils.DeviceUtils;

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
        DeviceUtils.removeOnGlobalLayoutListener(this.holder.views.Ennervate, this);

        // The adapter is created only once, but the page listener below is replaced on every
        // layout pass.
        if (this.holder.views.Ennervate.getAdapter() == null) {
            Alohomora_2 alohomora_2;

            int adapterOrientation = this.holder.activity.getResources().getConfiguration().orientation;
            int orientation = this.holder.activity.getResources().getConfiguration().orientation;
            int count = this.holder.promotion.Alohomora(orientation).size();

            // The background strip is only used on API 14+ and for at most five images
            if (Build.VERSION.SDK_INT < 14 || count > 5) {
                alohomora_2 = null;
            } else {
                alohomora_2 = new Alohomora_2(this.holder.activity, count, this.holder.views.Ennervate.getWidth(), this.holder.views.Tergeo.getHeight());
                // The strip spans one pager width per image, for example 720 px × 4 = 2880 px. The
                // height is -1, which means MATCH_PARENT.
                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(this.holder.views.Ennervate.getWidth() * count, -1);
                this.holder.views.Orchideous.setLayoutParams(frameLayout);
                this.holder.views.Orchideous.invalidate();

                Mobilicorpus mobilicorpus = new Mobilicorpus(this.holder);
                alohomora_2.callback = mobilicorpus;

            }

            // When this is null, the strip stops scrolling and the pager adapter gets no bitmap
            // callback.
            this.holder.blurState = alohomora_2;

            this.holder.views.Ennervate.setAdapter(new ImagePagerAdapter(this.holder.activity, this.holder.views.Ennervate.getWidth(), this.holder.views.Ennervate.getHeight(), this.holder.blurState, this.holder.promotion.Alohomora(adapterOrientation)));
            this.holder.views.Incarcerous.setViewPager(this.holder.views.Ennervate);
        }

        this.holder.views.Incarcerous.setOnPageChangeListener(new PageChangeListener(this));
    }

}
