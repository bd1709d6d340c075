/*
 * Waits for the interstitial's first layout so the pager and CTA button have real sizes, then
 * builds the pager's adapter once. It decides whether the blurred background strip is used, sizes
 * the strip to the pager width times the image count, and stores the renderer on the presenter.
 * The same renderer goes to the adapter, so image loads and the page change listener share it.
 * Last, it sets the page change listener on the indicator.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quaderia.sdk.internal.utils.DeviceUtils;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InterstitialPresenter presenter;

    LayoutListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so it runs once per registration instead of on every
        // later layout pass.
        DeviceUtils.removeOnGlobalLayoutListener(this.presenter.views.pager, this);

        // If an adapter already exists, setup is skipped, but the page change listener below is
        // still set.
        if (this.presenter.views.pager.getAdapter() == null) {
            BlurStripRenderer blurRenderer;

            // Both reads return the same orientation; one picks the adapter's image list and the
            // other gives the image count for the strip.
            int adapterOrientation = this.presenter.activity.getResources().getConfiguration().orientation;
            int orientation = this.presenter.activity.getResources().getConfiguration().orientation;
            int count = this.presenter.promotion.getImages(orientation).size();

            // The background strip is only used on API 14+ and for at most five images
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || count > 5) {
                blurRenderer = null;
            } else {
                blurRenderer = new BlurStripRenderer(this.presenter.activity, count, this.presenter.views.pager.getWidth(), this.presenter.views.ctaButton.getHeight());
                // The strip spans one pager width per image, for example 720 px × 4 = 2880 px. The
                // height is MATCH_PARENT.
                FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(this.presenter.views.pager.getWidth() * count, FrameLayout.LayoutParams.MATCH_PARENT);
                this.presenter.views.blurStrip.setLayoutParams(stripParams);
                this.presenter.views.blurStrip.invalidate();

                blurRenderer.callback = new StripBackgroundListener(this.presenter);

            }

            // Null here means the strip is off; PageChangeListener checks this before moving the
            // strip.
            this.presenter.blurState = blurRenderer;

            this.presenter.views.pager.setAdapter(new ImagePagerAdapter(this.presenter.activity, this.presenter.views.pager.getWidth(), this.presenter.views.pager.getHeight(), this.presenter.blurState, this.presenter.promotion.getImages(adapterOrientation)));
            // The indicator is bound only after the adapter exists, so it sees the final page
            // count.
            this.presenter.views.pageIndicator.setViewPager(this.presenter.views.pager);
        }

        this.presenter.views.pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

}
