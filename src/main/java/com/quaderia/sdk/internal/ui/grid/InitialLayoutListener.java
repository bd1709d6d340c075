/*
 * Runs once after the grid's first layout pass. It unregisters itself, restores the pager page,
 * sets placeholders, then builds image requests for the icon, background, cover and top-bar images
 * of owner.promotion and appends them to owner.imageRequests. Each request pairs an ImageSource
 * with display options and a listener class bound to the presenter. The source gets width, height
 * and format when the PromotionImage has a size, and only the URL otherwise. Once all requests are
 * queued it calls owner.setupPager and then owner.loadImages, and may start the toolbar slide.
 */
package com.quaderia.sdk.internal.ui.grid;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;

import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.ui.ItemViewFactory;
import com.quaderia.sdk.internal.views.DefaultImages;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;
import com.quaderia.sdk.internal.views.metrics.IconMetrics;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.quaderia.sdk.dependencies.imageloader.ImageRequest;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.dependencies.imageloader.SizedImageRequest;
import com.quaderia.sdk.dependencies.imageloader.ViewImageRequest;

public final class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Passed negated to setupPager, and also gates the toolbar slide at the end of onGlobalLayout.
     */
    final boolean animate;

    public InitialLayoutListener(GridPresenter controller, boolean shouldAnimate)
    {
        owner = controller;
        animate = shouldAnimate;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Removing the listener first makes the body run for a single global layout; otherwise
        // each later layout would queue duplicate requests and reset the pager page.
        DeviceUtils.removeOnGlobalLayoutListener(owner.views.root, this);
        // Restores owner.selectedPage once the view tree has been laid out.
        owner.views.pager.setCurrentItem(owner.selectedPage);

        // Icon: a square placeholder is shown until the image has loaded
        int iconSize = IconMetrics.iconSize(owner.activity);
        // The same placeholder instance is passed to IconImageListener below.
        PlaceholderDrawable placeholder = new PlaceholderDrawable(owner.activity.getResources(), iconSize);
        owner.views.icon.setImageDrawable(placeholder);
        Builder iconOptionsBuilder = new Builder();
        iconOptionsBuilder.cacheOnDisk(true);
        iconOptionsBuilder.cacheInMemory(true);
        DisplayImageOptions iconOptions = iconOptionsBuilder.build();
        PromotionImage iconImage = owner.promotion.icon;
        ImageSource iconSource;
        // A sized source also has its sized flag set; the cover and top-bar images follow the same
        // pattern.
        if(iconImage.hasSize)
        {
            ImageSourceBuilder sourceBuilder = new ImageSourceBuilder(iconImage.url, iconImage.width, iconImage.height);
            sourceBuilder.sized = true;
            iconSource = sourceBuilder.setFormat(iconImage.format).build();
        } else
        {
            iconSource = new ImageSourceBuilder(iconImage.url).build();
        }
        // The icon is requested as an iconSize square with FIT_INSIDE, the same size as the square
        // placeholder.
        ImageRequest iconRequest = new SizedImageRequest(iconSource,
                iconSize, iconSize, ViewScaleType.FIT_INSIDE);
        iconRequest.options = iconOptions;
        iconRequest.listener = new IconImageListener(owner, placeholder);
        owner.imageRequests.add(iconRequest);

        // Background: a grey color until the image for the current orientation has loaded
        int orientation = owner.activity.getResources().getConfiguration().orientation;
        // The null check picks between loading an image over a grey placeholder and setting a flat
        // background color with no request.
        if(owner.promotion.getBackgroundImage(orientation) != null)
        {
            PromotionImage backgroundImage = owner.promotion.getBackgroundImage(orientation);
            owner.views.background.setImageDrawable(new ColorDrawable(Color.argb(255, 79, 79, 79)));
            Builder backgroundOptionsBuilder = new Builder();
            backgroundOptionsBuilder.cacheOnDisk(true);
            backgroundOptionsBuilder.cacheInMemory(true);
            // Only the background request fades in, over 300 ms.
            backgroundOptionsBuilder.displayer(new FadeInBitmapDisplayer(300));
            DisplayImageOptions backgroundOptions = backgroundOptionsBuilder.build();
            ImageSource backgroundSource = backgroundImage.hasSize
                    ? new ImageSourceBuilder(backgroundImage.url, backgroundImage.width, backgroundImage.height).setFormat(backgroundImage.format)
                    .build() : new ImageSourceBuilder(backgroundImage.url).build();
            // The two screen dimensions become the request's target size, and CROP fills that
            // area.
            int[] screenSize = DeviceUtils.getScreenSize(owner.activity);
            ImageRequest backgroundRequest = new SizedImageRequest(backgroundSource,
                    screenSize[0], screenSize[1], ViewScaleType.CROP);
            backgroundRequest.options = backgroundOptions;
            backgroundRequest.listener = new BackgroundImageListener(owner);
            owner.imageRequests.add(backgroundRequest);
        } else
        {
            owner.views.background.setBackgroundColor(Color.rgb(156, 154, 150));
        }

        // Remaining images are decoded from 320 dpi to the screen density
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = 320;
        // A 100-pixel-wide image decodes to 150 pixels on a 480 dpi screen and to 50 pixels on a
        // 160 dpi screen.
        options.inTargetDensity = owner.activity.getResources().getDisplayMetrics().densityDpi;
        Builder scaledOptionsBuilder = new Builder();
        scaledOptionsBuilder.cacheOnDisk(true);
        scaledOptionsBuilder.cacheInMemory(true);
        scaledOptionsBuilder.decodingOptions(options);
        // These options are shared by the cover, toolbar and footer requests.
        DisplayImageOptions scaledOptions = scaledOptionsBuilder.build();
        // Without a footerIcon, bitmapView gets a default bitmap and no cover request is queued.
        if(owner.promotion.footerIcon == null)
        {
            owner.views.bitmapView.setImageBitmap(DefaultImages.createBitmap());
        } else
        {
            PromotionImage coverImage = owner.promotion.footerIcon;
            ImageSource coverSource;
            if(coverImage.hasSize)
            {
                ImageSourceBuilder sourceBuilder = new ImageSourceBuilder(coverImage.url, coverImage.width, coverImage.height);
                sourceBuilder.sized = true;
                coverSource = sourceBuilder.setFormat(coverImage.format).build();
            } else
            {
                coverSource = new ImageSourceBuilder(coverImage.url).build();
            }
            // The cover request takes its target from bitmapView instead of explicit dimensions.
            ImageRequest coverRequest = new ViewImageRequest(coverSource,
                    owner.views.bitmapView);
            coverRequest.options = scaledOptions;
            coverRequest.listener = new CoverImageListener(owner);
            owner.imageRequests.add(coverRequest);
        }
        if(owner.promotion.topBarIcon != null)
        {
            PromotionImage barImage = owner.promotion.topBarIcon;
            ImageSource barSource;
            if(barImage.hasSize)
            {
                ImageSourceBuilder sourceBuilder = new ImageSourceBuilder(barImage.url, barImage.width, barImage.height);
                sourceBuilder.sized = true;
                barSource = sourceBuilder.setFormat(barImage.format).build();
            } else
            {
                barSource = new ImageSourceBuilder(barImage.url).build();
            }
            // The toolbar and footer requests share this size and the same barSource.
            int barImageSize = ItemViewFactory.getDefaultIconSize(owner.activity);
            ImageRequest toolbarRequest = new SizedImageRequest(barSource,
                    barImageSize, barImageSize, ViewScaleType.FIT_INSIDE);
            toolbarRequest.options = scaledOptions;
            toolbarRequest.listener = new ToolbarImageListener(owner);
            owner.imageRequests.add(toolbarRequest);
            // A footer request is queued only when both topBarIcon and the footer view are
            // present.
            if(owner.views.footer != null)
            {
                ImageRequest footerRequest = new SizedImageRequest(barSource,
                        barImageSize, barImageSize, ViewScaleType.FIT_INSIDE);
                footerRequest.options = scaledOptions;
                footerRequest.listener = new FooterImageListener(owner);
                owner.imageRequests.add(footerRequest);
            }
        }
        // setupPager gets the inverse of animate, and both calls run only after every request is
        // in owner.imageRequests.
        owner.setupPager(!animate);
        owner.loadImages();
        // The toolbar animation runs only when both animate and owner.animateEntry are true, after
        // all requests are queued.
        if(animate && owner.animateEntry)
            owner.buildSlide(owner.views.toolbar, true, 0).start();
    }

    /**
     * The presenter whose views, promotion and request list this listener reads and fills.
     */
    final GridPresenter owner;
}
