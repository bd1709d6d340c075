/*
 * Supplies one full-size ImageView per promotion image to a ViewPager. Each page starts with a
 * grey placeholder and queues an asynchronous load, sized to the screen in the orientation
 * captured at construction. An ImageLoadListener then fills the view and feeds the shared strip
 * renderer, which is why width, height and blurRenderer are package-visible. Pages are the
 * ImageViews themselves, so destroyItem removes the page object and isViewFromObject compares by
 * identity.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.dependencies.imageloader.SizedImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.LayoutParams;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.ImageQueue;

import java.util.List;

import timber.log.Timber;

final class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Each entry must be a PromotionImage, because instantiateItem casts it.
     */
    private final List items;
    /**
     * Null when the background strip is off; shared with every page's load listener.
     */
    final BlurStripRenderer blurRenderer;
    /**
     * Read once in the constructor, so a later rotation does not change the target size for pages
     * created by this adapter.
     */
    private int orientation;
    /**
     * Pager size at build time; in this code it is only read by the load listener's log line.
     */
    final int width;
    final int height;

    public ImagePagerAdapter(Context context, int width, int height, BlurStripRenderer blurRenderer, List images) {
        this.context = context;
        this.orientation = this.context.getResources().getConfiguration().orientation;
        this.items = images;
        this.blurRenderer = blurRenderer;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Timber.d(new StringBuilder("Instantiating new item at position ").append(position).toString());

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(layoutParams);

        LayerTypeCompat.setLayerType(imageView, View.LAYER_TYPE_HARDWARE, null);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The opaque dark grey placeholder shows until a bitmap arrives, and stays if the load
        // fails.
        imageView.setImageDrawable(new ColorDrawable(Color.argb(255, 79, 79, 79)));

        PromotionImage promotionImage = (PromotionImage) items.get(position);

        Builder optionsBuilder = new Builder();
        // Caching on disk and in memory lets pages that the pager destroys and recreates load
        // again from cache.
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.cacheInMemory(true);
        DisplayImageOptions opt = optionsBuilder.build();

        ImageSource requestParams;
        // With a known size, the source carries width, height and format; otherwise it carries
        // only the URL.
        if (promotionImage.hasSize) {
            requestParams = new ImageSourceBuilder(promotionImage.url, promotionImage.width, promotionImage.height)
                    .setFormat(promotionImage.format).build();
        } else {
            requestParams = new ImageSourceBuilder(promotionImage.url).build();
        }

        // Target size follows the current orientation of the device screen
        int[] deviceSize = DeviceUtils.getScreenSize(context);
        // For example, if the screen size is {720, 1280} in portrait, the target is 720×1280; in
        // any other orientation the two values swap to 1280×720.
        int w = orientation == Configuration.ORIENTATION_PORTRAIT ? deviceSize[0] : deviceSize[1];
        int h = orientation == Configuration.ORIENTATION_PORTRAIT ? deviceSize[1] : deviceSize[0];

        SizedImageRequest request =
                new SizedImageRequest(requestParams, w, h,
                        ViewScaleType.CROP);
        request.options = opt;
        // The listener keeps this adapter, the position and the view, so a result reaches the
        // right page and tile.
        request.listener = new ImageLoadListener(this, position, imageView);

        // The load is asynchronous, so the view is added and returned before its bitmap arrives.
        ImageQueue.getInstance().load(request);
        
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
