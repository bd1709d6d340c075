package com.quaderia.sdk.internal.ui.grid;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;

import com.quaderia.sdk.dependencies.Alohomora.Orchideous.Oppugno;
import com.quaderia.sdk.dependencies.Alohomora.Orchideous.Tergeo;
import com.quaderia.sdk.dependencies.Alohomora.Orchideous.Tergeo_2;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.ui.ItemViewFactory;
import com.quaderia.sdk.internal.utils.DisplayUtils;
import com.quaderia.sdk.internal.views.DefaultImages;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;
import com.quaderia.sdk.internal.views.metrics.IconMetrics;
import com.quaderia.sdk.internal.presenter.grid.GridPresenter;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.dependencies.Alohomora.Orchideous.Tergeo$Alohomora;
import com.quaderia.sdk.dependencies.Alohomora.Orchideous.Oppugno$Alohomora;

/**
 * Runs once, on the first layout pass: it sets the pager page, shows placeholders and queues every
 * image request in owner.imageRequests, then reveals the bars.
 */
public final class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final boolean animate;

    public InitialLayoutListener(GridPresenter controller, boolean shouldAnimate)
    {
        owner = controller;
        animate = shouldAnimate;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Unregistered before any work, so later layout passes do not queue the image requests a
        // second time.
        DeviceUtils.removeOnGlobalLayoutListener(owner.views.root, this);
        owner.views.pager.setCurrentItem(owner.selectedPage);

        // Icon: a square placeholder is shown until the image has loaded
        int iconSize = IconMetrics.iconSize(owner.activity);
        // The same placeholder is handed to IconImageListener below.
        PlaceholderDrawable placeholder = new PlaceholderDrawable(owner.activity.getResources(), iconSize);
        owner.views.icon.setImageDrawable(placeholder);
        Tergeo$Alohomora iconOptionsBuilder = new Tergeo$Alohomora();
        iconOptionsBuilder.Incarcerous = true;
        iconOptionsBuilder.Incendio = true;
        Tergeo_2 iconOptions = iconOptionsBuilder.Alohomora();
        PromotionImage iconImage = owner.promotion.icon;
        Oppugno iconSource;
        // With a known size the source gets width, height and the image's transformation;
        // otherwise only the source. Cover and bar images are built the same way.
        if(iconImage.hasSize)
        {
            Oppugno$Alohomora sourceBuilder = new Oppugno$Alohomora(iconImage.url, iconImage.width, iconImage.height);
            sourceBuilder.Ennervate = true;
            iconSource = sourceBuilder.Alohomora(iconImage.format).Alohomora();
        } else
        {
            iconSource = new Oppugno$Alohomora(iconImage.url).Alohomora();
        }
        // A square request, iconSize on both sides.
        com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato iconRequest = new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Incendio(iconSource,
                iconSize, iconSize, com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Oppugno.Alohomora);
        iconRequest.Orchideous = iconOptions;
        iconRequest.Flipendo = new IconImageListener(owner, placeholder);
        owner.imageRequests.add(iconRequest);

        // Background: a grey color until the image for the current orientation has loaded
        int orientation = owner.activity.getResources().getConfiguration().orientation;
        // The background depends on the current orientation. Without one, a fixed color is set and
        // no request is queued.
        if(owner.promotion.getBackgroundImage(orientation) != null)
        {
            PromotionImage backgroundImage = owner.promotion.getBackgroundImage(orientation);
            // Opaque grey shown only while the background image loads; the no-image case below
            // uses a different color.
            owner.views.background.setImageDrawable(new ColorDrawable(Color.argb(255, 79, 79, 79)));
            Tergeo$Alohomora backgroundOptionsBuilder = new Tergeo$Alohomora();
            backgroundOptionsBuilder.Incarcerous = true;
            backgroundOptionsBuilder.Incendio = true;
            backgroundOptionsBuilder.Imperio = new Tergeo.Orchideous();
            Tergeo_2 backgroundOptions = backgroundOptionsBuilder.Alohomora();
            Oppugno backgroundSource = backgroundImage.hasSize
                    ? new Oppugno$Alohomora(backgroundImage.url, backgroundImage.width, backgroundImage.height).Alohomora(backgroundImage.format)
                    .Alohomora() : new Oppugno$Alohomora(backgroundImage.url).Alohomora();
            // screenSize[0] and screenSize[1] are passed as the request's width and height.
            int[] screenSize = DeviceUtils.getScreenSize(owner.activity);
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato backgroundRequest = new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Incendio(backgroundSource,
                    screenSize[0], screenSize[1], com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Oppugno.Orchideous);
            backgroundRequest.Orchideous = backgroundOptions;
            backgroundRequest.Flipendo = new BackgroundImageListener(owner);
            owner.imageRequests.add(backgroundRequest);
        } else
        {
            owner.views.background.setBackgroundColor(Color.rgb(156, 154, 150));
        }

        // Remaining images are decoded from 320 dpi to the screen density
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled must be true for BitmapFactory to scale from inDensity to inTargetDensity. At
        // 480 dpi a 100 px wide image decodes at 150 px; at 160 dpi it decodes at 50 px.
        options.inScaled = true;
        options.inDensity = 320;
        options.inTargetDensity = owner.activity.getResources().getDisplayMetrics().densityDpi;
        Tergeo$Alohomora scaledOptionsBuilder = new Tergeo$Alohomora();
        scaledOptionsBuilder.Incarcerous = true;
        scaledOptionsBuilder.Incendio = true;
        scaledOptionsBuilder.Silencio = options;
        // These scaled options are shared by the cover, toolbar and footer requests.
        Tergeo_2 scaledOptions = scaledOptionsBuilder.Alohomora();
        if(owner.promotion.footerIcon == null)
        {
            // Without a cover image, a default bitmap is set directly and no request is queued.
            owner.views.bitmapView.setImageBitmap(DefaultImages.createBitmap());
        } else
        {
            PromotionImage coverImage = owner.promotion.footerIcon;
            Oppugno coverSource;
            if(coverImage.hasSize)
            {
                Oppugno$Alohomora sourceBuilder = new Oppugno$Alohomora(coverImage.url, coverImage.width, coverImage.height);
                sourceBuilder.Ennervate = true;
                coverSource = sourceBuilder.Alohomora(coverImage.format).Alohomora();
            } else
            {
                coverSource = new Oppugno$Alohomora(coverImage.url).Alohomora();
            }
            // The cover request is given bitmapView itself instead of an explicit width and
            // height.
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato coverRequest = new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Orchideous(coverSource,
                    owner.views.bitmapView);
            coverRequest.Orchideous = scaledOptions;
            coverRequest.Flipendo = new CoverImageListener(owner);
            owner.imageRequests.add(coverRequest);
        }
        if(owner.promotion.topBarIcon != null)
        {
            PromotionImage barImage = owner.promotion.topBarIcon;
            Oppugno barSource;
            if(barImage.hasSize)
            {
                Oppugno$Alohomora sourceBuilder = new Oppugno$Alohomora(barImage.url, barImage.width, barImage.height);
                sourceBuilder.Ennervate = true;
                barSource = sourceBuilder.Alohomora(barImage.format).Alohomora();
            } else
            {
                barSource = new Oppugno$Alohomora(barImage.url).Alohomora();
            }
            int barImageSize = ItemViewFactory.getDefaultIconSize(owner.activity);
            com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato toolbarRequest = new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Incendio(barSource,
                    barImageSize, barImageSize, com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Oppugno.Alohomora);
            toolbarRequest.Orchideous = scaledOptions;
            toolbarRequest.Flipendo = new ToolbarImageListener(owner);
            owner.imageRequests.add(toolbarRequest);
            // footer may be null. When present, it reuses barSource and barImageSize, so toolbar
            // and footer load the same image.
            if(owner.views.footer != null)
            {
                com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Prior_Incantato footerRequest = new com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Incendio(barSource,
                        barImageSize, barImageSize, com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora.Oppugno.Alohomora);
                footerRequest.Orchideous = scaledOptions;
                footerRequest.Flipendo = new FooterImageListener(owner);
                owner.imageRequests.add(footerRequest);
            }
        }
        owner.setupPager(!animate);
        owner.loadImages();
        // The toolbar animation runs only when both animate and revealToolbar are true, after all
        // requests are queued.
        if(animate && owner.animateEntry)
            owner.buildSlide(owner.views.toolbar, true, 0).Alohomora();
    }

    final GridPresenter owner;
}
