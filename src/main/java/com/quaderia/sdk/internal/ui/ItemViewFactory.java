/*
 * Builds a promotion item's header in code: a FrameLayout root sized from a dp size, holding a
 * horizontal row of an icon (or a badge over a rounded shape), a weighted title and a chevron
 * toggle. The pieces come back in an ItemViews so callers can reach them later. The root
 * background is a flat color or the layered shadow band from createGradient. Badge rows start with
 * icon and badge at zero scale. applyRipple, getHeightDp and getDefaultIconSize are standalone
 * size and background helpers.
 */
package com.quaderia.sdk.internal.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.views.ChevronDrawable;
import com.quaderia.sdk.internal.views.LogoDrawable;

public final class ItemViewFactory {
    /**
     * Plain variant with no badge, no gradient and both badge colors 0.
     */
    public static ItemViews createItemView(Context context, String title, int textColor, int backgroundColor,
            int size, boolean toggledOn) {
        return createItemView(context, title, textColor, backgroundColor, size, toggledOn, false, false, false, 0, 0);
    }

    public static ItemViews createItemView(Context context, String title, int textColor, int backgroundColor,
            int size, boolean toggledOn, boolean showBadge, boolean enableGradient,
            boolean gradientOnTop, int badgeColorStart, int badgeColorEnd) {
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setId(500);
        root.setSaveEnabled(true);

        // size is in dp: size 35 at density 2.0 gives a 70 px root, with any fraction truncated by
        // the int cast.
        int itemHeightPx = (int) (size * density);
        int totalHeightPx = itemHeightPx;
        // The extra DeviceUtils.dpToPx(1, density) of height is added only when the gradient is
        // drawn on top.
        if (enableGradient && gradientOnTop) {
            totalHeightPx += DeviceUtils.dpToPx(1, density);
        }

        // ALIGN_PARENT_TOP is a RelativeLayout rule, so the parent must be a RelativeLayout.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, totalHeightPx);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.setLayoutParams(rootParams);

        if (enableGradient) {
            // The gradient's last layer is backgroundColor, so both branches show the same base
            // color and the gradient only adds a dark band on one edge.
            DeviceUtils.setBackground(root, createGradient(backgroundColor, gradientOnTop, density));
        } else {
            root.setBackgroundColor(backgroundColor);
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row is a fixed 35 dp tall and centred, so a taller root leaves equal space above and
        // below it.
        row.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (35.0f * density), Gravity.CENTER));
        root.addView(row);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The same 35 dp square is used for the icon, the badge width and the toggle button.
        int iconSizePx = (int) (35.0f * density);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSizePx, iconSizePx));

        TextView badge = null;

        if (showBadge) {
            RelativeLayout badgeContainer = new RelativeLayout(context);

            badge = new TextView(context);
            badge.setLayoutParams(new RelativeLayout.LayoutParams(iconSizePx, RelativeLayout.LayoutParams.MATCH_PARENT));
            badge.setTextColor(badgeColorEnd);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            badge.setTypeface(null, Typeface.BOLD);
            badge.setGravity(Gravity.CENTER);

            int badgePadding = DeviceUtils.dpToPx(12, density);
            float[] radii = new float[] { badgePadding, badgePadding, badgePadding, badgePadding, badgePadding, badgePadding,
                    badgePadding, badgePadding };
            RoundRectShape shape = new RoundRectShape(radii, null, null);

            ShapeDrawable badgeBackground = new ShapeDrawable(shape);
            badgeBackground.getPaint().setColor(badgeColorStart);
            // An intrinsic size gives CENTER_INSIDE something to scale: the 100 by 100 shape
            // shrinks to the 35 dp box less 7 dp of padding per side, a 21 dp square.
            badgeBackground.setIntrinsicHeight(100);
            badgeBackground.setIntrinsicWidth(100);
            icon.setImageDrawable(badgeBackground);

            int innerPadding = DeviceUtils.dpToPx(7, density);
            icon.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);

            badgeContainer.addView(icon);
            // Added after the icon, so the badge text draws over the rounded shape within the same
            // icon-wide area.
            badgeContainer.addView(badge);
            badgeContainer.setPadding(DeviceUtils.dpToPx(3, density), 0, 0, 0);

            row.addView(badgeContainer);
        } else {
            new LogoDrawable(context).setBounds(0, 0, itemHeightPx, itemHeightPx);
            icon.setImageDrawable(createIconDrawable(context, size));
            row.addView(icon);
        }

        TextView titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all the row width left after the two fixed 35 dp
        // views.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        titleParams.weight = 1.0f;
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(textColor);
        titleView.setText(title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(titleView);

        View button = new View(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(iconSizePx, iconSizePx));
        // With a badge the toggle uses DeviceUtils.scaleColor(Color.WHITE, 0.5f); otherwise it uses
        // the text color.
        DeviceUtils.setBackground(button, new ChevronDrawable(context, toggledOn, showBadge ? DeviceUtils.scaleColor(Color.WHITE, 0.5f) : textColor));
        row.addView(button);

        if (showBadge) {
            // Zero scale hides icon and badge but keeps their layout space, so the row is measured
            // as if they were shown.
            ViewHelper.setScaleX(icon, 0.0f);
            ViewHelper.setScaleY(icon, 0.0f);
            ViewHelper.setScaleX(badge, 0.0f);
            ViewHelper.setScaleY(badge, 0.0f);
            // Only badge rows move the title, by minus DeviceUtils.dpToPx(28, density).
            ViewHelper.setTranslationX(titleView,
                    -DeviceUtils.dpToPx(28, density));
        }

        // badge is null when showBadge is false.
        return new ItemViews(root, row, titleView, button, icon, badge);
    }

    /**
     * By default LayerDrawable nests padding, so each shadow layer's padding insets every later
     * layer. The final color layer is inset by the sum of the three, leaving a stepped dark band
     * at the bottom edge when reverse is true and at the top otherwise.
     */
    private static LayerDrawable createGradient(int endColor, boolean reverse, float density) {
        // Three dark shadow layers with increasing alpha, topped by the background color
        Drawable[] layers = new Drawable[4];

        for (int i = 1; i < 4; i++) {
            ShapeDrawable layer = new ShapeDrawable();
            layer.getPaint().setColor(0xff333333);
            // Integer arithmetic gives alpha 17, 35 and 52 for i = 1, 2 and 3, so the band darkens
            // toward the color layer.
            layer.setAlpha(i * 70 / 4);

            if (reverse) {
                // Insets shrink from dpToPx(3) to dpToPx(1), each times 0.3 and truncated, so one
                // becomes 0 whenever the scaled value is under 1 px.
                layer.setPadding(0, 0, 0, (int) (DeviceUtils.dpToPx(4 - i, density) * 0.3f));
            } else {
                layer.setPadding(0, (int) (DeviceUtils.dpToPx(4 - i, density) * 0.3f), 0, 0);
            }

            layers[i - 1] = layer;
        }

        layers[3] = new ColorDrawable(endColor);
        return new LayerDrawable(layers);
    }

    /**
     * size 35 at density 3.0 gives a 105 px square.
     */
    public static Drawable createIconDrawable(Context context, int size) {
        int iconSizePx = (int) (size * context.getResources().getDisplayMetrics().density);
        LogoDrawable piLogo = new LogoDrawable(context);
        piLogo.setBounds(0, 0, iconSizePx, iconSizePx);
        return piLogo;
    }

    /**
     * Pressed and normal rounded backgrounds; the pressed color comes from
     * DeviceUtils.scaleColor(color, 1.025f).
     */
    public static void applyRipple(View view, int color, float density) {
        int radius = DeviceUtils.dpToPx(5, density);
        StateListDrawable stateList = new StateListDrawable();

        // Normal state
        float[] outerRadii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
        RoundRectShape outerShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable normalBg = new ShapeDrawable(outerShape);
        // The same 12 dp horizontal padding is used in both states, so content does not shift when
        // pressed.
        normalBg.setPadding((int) (12.0f * density), 0, (int) (12.0f * density), 0);
        normalBg.getPaint().setColor(color);

        // Pressed state
        float[] innerRadii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
        RoundRectShape innerShape = new RoundRectShape(innerRadii, null, null);
        ShapeDrawable pressedBg = new ShapeDrawable(innerShape);
        pressedBg.setPadding((int) (12.0f * density), 0, (int) (12.0f * density), 0);
        pressedBg.getPaint().setColor(DeviceUtils.scaleColor(color, 1.025f));

        // StateListDrawable uses the first matching entry and WILD_CARD matches every state, so
        // the pressed entry must come first or it would never show.
        stateList.addState(new int[] { android.R.attr.state_pressed }, pressedBg);
        stateList.addState(StateSet.WILD_CARD, normalBg);

        DeviceUtils.setBackground(view, stateList);
    }

    /**
     * Size code 2 gives 50 dp; any other value gives 35 dp.
     */
    public static int getHeightDp(int size) {
        int heightDp = 35;
        switch (size) {
            case 2:
                heightDp = 50;
                break;
        }
        return heightDp;
    }

    public static int getDefaultIconSize(Context context) {
        // 35 dp in pixels, the same box as the icon in createItemView; density 2.0 gives 70.
        return (int) (context.getResources().getDisplayMetrics().density * 35.0f);
    }
}
