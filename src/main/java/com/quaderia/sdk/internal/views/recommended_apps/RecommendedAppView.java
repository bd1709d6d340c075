/*
 * Builds a recommended-app card entirely in code and fills it from a RecommendedApp model. The
 * constructor lays out a fixed-width RelativeLayout holding a preview image under a darkening
 * gradient, a progress spinner, a tag row, a title, a subtitle and an action button. Callers use
 * setupLoading to show the spinner in place of the button. They then use bind to restore the
 * button, set texts and colours, attach an AppClickListener and queue the preview image through
 * ImageQueue. The RelativeLayout rules depend on the numeric ids 700 to 703 set on the child
 * views.
 */
package com.quaderia.sdk.internal.views.recommended_apps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import timber.log.Timber;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.quaderia.sdk.dependencies.imageloader.SizedImageRequest;
import com.quaderia.sdk.dependencies.imageloader.ImageSource;
import com.quaderia.sdk.dependencies.imageloader.ImageSourceBuilder;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion.RecommendedApp;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.utils.ImageQueue;
import com.quaderia.sdk.internal.views.TrendingArrowDrawable;
import com.quaderia.sdk.promotion.PromotionActivity;

import java.lang.reflect.Constructor;

public final class RecommendedAppView extends FrameLayout {

    public RelativeLayout container;
    public ImageView previewImage;
    /**
     * These fields are public and can be reassigned: setupLoading may swap progressBar for a new
     * instance, so a reference to the old spinner can go stale.
     */
    public ProgressBar progressBar;
    public ImageView gradientOverlay;

    public TextView tagLabel;
    public View tagIcon;

    public TextView titleView;
    public TextView subtitleView;

    public Button actionButton;

    public RecommendedAppView(Context context) {
        super(context);

        // Pixel density factor used for every dp size in this constructor, so the card scales with
        // the screen.
        float scale = context.getResources().getDisplayMetrics().density;

        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Container
        container = new RelativeLayout(context);
        // The width is fixed at 300 dp. The 260 dp preview plus 10 dp of padding on each side is
        // 280 dp, which leaves some slack inside.
        container.setLayoutParams(new LayoutParams(DeviceUtils.dpToPx(300, scale),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setPadding(DeviceUtils.dpToPx(10, scale),
                DeviceUtils.dpToPx(7, scale), DeviceUtils.dpToPx(10, scale), 0);
        addView(container);

        // Preview image
        int[] imageSize = imageSize(context);
        previewImage = new ImageView(context);
        RelativeLayout.LayoutParams previewImageLayoutParams = new RelativeLayout.LayoutParams(imageSize[0], imageSize[1]);
        previewImageLayoutParams.setMargins(0, 0, 0, DeviceUtils.dpToPx(10, scale));
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        previewImage.setLayoutParams(previewImageLayoutParams);
        // The id has to be set before later views add rules naming it. The spinner, tag views,
        // title and action button all anchor on previewImage.getId().
        previewImage.setId(700);
        container.addView(previewImage);

        // Progress bar
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressBarLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 110 dp left and 50 dp top offset from the image's top edge places the spinner inside
        // the image area.
        progressBarLayoutParams.setMargins(DeviceUtils.dpToPx(110, scale),
                DeviceUtils.dpToPx(50, scale), 0, 0);
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_TOP, previewImage.getId());
        progressBar.setLayoutParams(progressBarLayoutParams);
        container.addView(progressBar);

        // Gradient
        gradientOverlay = new ImageView(context);
        // This reuses the preview image's LayoutParams object, so the overlay covers exactly the
        // same rectangle. Changing that shared object affects both views.
        gradientOverlay.setLayoutParams(previewImageLayoutParams);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { Color.TRANSPARENT, 0x33000000, 0x88000000 });
        gradient.setGradientCenter(0.2f, 0.2f);
        gradientOverlay.setImageDrawable(gradient);
        container.addView(gradientOverlay);

        // Tag Label
        tagLabel = new TextView(context);
        RelativeLayout.LayoutParams tagLabelLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dpToPx(20, scale));
        // ALIGN_RIGHT would put the tag flush with the image's right edge, so the 10 dp right
        // margin keeps it inset.
        tagLabelLayoutParams.setMargins(0, 0, DeviceUtils.dpToPx(10, scale), 0);
        tagLabelLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, previewImage.getId());
        tagLabelLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, previewImage.getId());
        tagLabel.setLayoutParams(tagLabelLayoutParams);
        tagLabel.setTextColor(0xffDDDDDD);
        tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagLabel.setTypeface(Typeface.DEFAULT_BOLD);
        tagLabel.setGravity(Gravity.CENTER);
        tagLabel.setId(701);
        container.addView(tagLabel);

        // Tag Icon
        tagIcon = new View(context);
        RelativeLayout.LayoutParams tagIconViewLayoutParams =
                new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(20, scale), DeviceUtils.dpToPx(20, scale));
        // LEFT_OF places the icon against the label's left edge, and the negative 3 dp right
        // margin pulls it slightly over the label.
        tagIconViewLayoutParams.setMargins(0, 0, DeviceUtils.dpToPx(-3, scale), 0);
        tagIconViewLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, previewImage.getId());
        tagIconViewLayoutParams.addRule(RelativeLayout.LEFT_OF, tagLabel.getId());
        tagIcon.setLayoutParams(tagIconViewLayoutParams);
        container.addView(tagIcon);

        // Title label
        titleView = new TextView(context);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.BELOW, previewImage.getId());
        titleView.setLayoutParams(titleLayoutParams);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Title and subtitle are capped at 150 dp and ellipsized on one line. The button is 100 dp
        // wide and aligned to the right of the 260 dp image, which leaves 160 dp to its left, so
        // the text stops 10 dp short of it.
        titleView.setMaxWidth(DeviceUtils.dpToPx(150, scale));
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setId(702);
        container.addView(titleView);

        // Subtitle label
        subtitleView = new TextView(context);
        RelativeLayout.LayoutParams subnameLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subnameLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        subtitleView.setLayoutParams(subnameLayoutParams);
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setMaxWidth(DeviceUtils.dpToPx(150, scale));
        subtitleView.setTextColor(0x7F000000);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setId(703);
        container.addView(subtitleView);

        // Action button
        actionButton = new Button(context);
        RelativeLayout.LayoutParams actionButtonLayoutParams = new RelativeLayout.LayoutParams(
                DeviceUtils.dpToPx(100, scale), ViewGroup.LayoutParams.WRAP_CONTENT);
        actionButtonLayoutParams.setMargins(0, DeviceUtils.dpToPx(2, scale), 0,
                DeviceUtils.dpToPx(2, scale));
        // Aligning the top to the title and the bottom to the subtitle makes the button as tall as
        // both text lines together, less its 2 dp margins.
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, subtitleView.getId());
        actionButtonLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, previewImage.getId());
        actionButton.setLayoutParams(actionButtonLayoutParams);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(actionButton);
    }

    /**
     * Returns {width, height} in pixels for a 260 by 150 dp preview. bind uses the same pair as
     * the target size of the image request.
     */
    private static int[] imageSize(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return new int[] { DeviceUtils.dpToPx(260, scale), DeviceUtils.dpToPx(150, scale) };
    }

    /**
     * Shows the spinner in place of the action button; bind later reverses both visibilities.
     */
    public final void setupLoading(Context context) {
        actionButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // On API 11 and above, the spinner is rebuilt with the Holo progress style and put back at
        // its old child index. This keeps the drawing order among the overlapping children
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int index = container.indexOfChild(progressBar);
            container.removeView(progressBar);

            try {
                @SuppressWarnings("unchecked")
                Constructor<ProgressBar> ctor = (Constructor<ProgressBar>)
                        Class.forName("android.widget.ProgressBar")
                                .getConstructor(Context.class, AttributeSet.class,
                                        Integer.TYPE, Integer.TYPE);
                // Passes null attributes, 0 for the default style attribute, and
                // Widget_Holo_ProgressBar as the style resource.
                progressBar = ctor.newInstance(context, null, 0,
                        android.R.style.Widget_Holo_ProgressBar);
                RelativeLayout.LayoutParams progressBarLayoutParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                float scale = context.getResources().getDisplayMetrics().density;
                // These are the same offsets as in the constructor, computed directly here: at
                // density 1.5 they come to 165 and 75 pixels.
                progressBarLayoutParams.setMargins((int) (110.0f * scale),
                        (int) (50.0f * scale), 0, 0);
                progressBarLayoutParams.addRule(RelativeLayout.ALIGN_TOP, previewImage.getId());
                progressBar.setLayoutParams(progressBarLayoutParams);
            } catch (Exception e) {
                // If the constructor lookup or call fails, progressBar still holds the removed
                // spinner, so that view is the one added back.
                Timber.d("Error with ProgressBar construction reflection.");
            }

            // A newly built spinner starts visible by default, matching the visibility set above.
            container.addView(progressBar, index);
        }
    }

    /**
     * Fills the card from appModel and queues its preview image. index goes only to the click
     * listener, which passes it on to the activity.
     */
    public final void bind(final PromotionActivity activity,
                    final RecommendedApp appModel,
                    final int index) {

        // Undoes the visibility changes made by setupLoading.
        actionButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        titleView.setText(appModel.title);
        subtitleView.setText(appModel.description);
        actionButton.setText(appModel.actionButton.text);
        // With no trendingArrow the tag reads "SPONSORED" in translucent white. Otherwise it shows
        // the price followed by " TRENDING" and gets a tag icon.
        if (appModel.trendingArrow == null) {
            Spannable wordStar = new SpannableString("SPONSORED");
            // The span covers all nine characters, so the whole word draws in 0x66ffffff instead
            // of the label's 0xffDDDDDD.
            wordStar.setSpan(new ForegroundColorSpan(0x66ffffff), 0, wordStar.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tagLabel.setText(wordStar);
        } else {
            String price = appModel.trendingNumber;
            Spannable wordStar = new SpannableString(price + " TRENDING");
            // Only the price characters turn white. For a trendingNumber of "12" the span covers 0
            // to 2, and " TRENDING" keeps the label's 0xffDDDDDD.
            wordStar.setSpan(new ForegroundColorSpan(Color.WHITE), 0, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tagLabel.setText(wordStar);
            DeviceUtils.setBackground(tagIcon, new TrendingArrowDrawable());
        }

        // One listener serves both the button and the preview image, so a tap on either reports
        // the same target and index.
        AppClickListener listener = new AppClickListener(this, activity, appModel, index);
        actionButton.setOnClickListener(listener);
        actionButton.setText(appModel.actionButton.text);
        actionButton.setTextColor(appModel.actionButton.textColor);
        actionButton.setBackgroundColor(appModel.actionButton.backgroundColor);
        previewImage.setOnClickListener(listener);

        // get the preview image
        final ImageSource imageSource;
        PromotionImage image = appModel.image;
        // When image.hasSize is set, the request is built from several image fields; otherwise
        // only image.url is used.
        if (image.hasSize) {
            // Width, height and format come from the image model. crop is set straight on the
            // builder's field after the chained setFormat call.
            ImageSourceBuilder builder = new ImageSourceBuilder(image.url, image.width, image.height)
                    .setFormat(image.format);
            builder.crop = image.crop;
            imageSource = builder.build();
        } else {
            imageSource = new ImageSourceBuilder(image.url).build();
        }

        SizedImageRequest request =
                new SizedImageRequest(imageSource, imageSize(activity)[0], imageSize(activity)[1],
                        ViewScaleType.FIT_INSIDE);
        // The listener shows the loaded preview image on this card.
        request.listener = new PreviewImageListener(this);
        // Returns without waiting for the download; the image is applied whenever the queue
        // finishes it.
        ImageQueue.getInstance().load(request);
    }
}
