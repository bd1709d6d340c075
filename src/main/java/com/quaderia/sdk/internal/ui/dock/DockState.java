package com.quaderia.sdk.internal.ui.dock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.quaderia.sdk.internal.DockTouchHandler;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.ui.ItemViewFactory;
import com.quaderia.sdk.internal.ui.ItemViews;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.GridPromotion;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.utils.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * The promotion dock of one activity: a one-row bar in a popup window over the activity, at the
 * top below the status bar or, in a fullscreen window, at the bottom. It slides in and out of its
 * popup, shows a shadow popup beside it while shown, and opens its breakpoint's promotion when
 * tapped (through the DockTouchHandler).
 */
public final class DockState {
    /**
     * Shown.
     */
    public boolean shown;
    /**
     * The dock popup is showing.
     */
    public boolean popupShowing;
    /**
     * Attached: the dock popup has been shown on the host. A dismiss clears it.
     */
    public boolean attached;
    /**
     * Docks at the top, below the status bar; false when the host window is fullscreen, which
     * docks at the bottom.
     */
    public boolean dockedAtTop;
    /**
     * Top offset in pixels, the status bar height when docked at the top.
     */
    public int topOffset;
    /**
     * The speed of the last show. A show asked for before the dock is built waits here until
     * applyPendingShow() applies it.
     */
    public int showSpeed;
    public PopupWindow dockPopup;
    public PopupWindow shadowPopup;
    public Breakpoint breakpoint;
    public final String breakpointName;
    public final DockTouchHandler touchHandler;
    /**
     * When false the dock takes no touches.
     */
    public final boolean enabled;
    public WeakReference<Activity> host;
    private ItemViews row;
    private int height;

    public DockState(Context app, boolean enabled, DockTouchHandler touchHandler, String breakpointName, int speed) {
        this.enabled = enabled;
        this.touchHandler = touchHandler;
        this.breakpointName = breakpointName;
        this.showSpeed = speed;
        this.dockedAtTop = true;
    }

    /**
     * Ties the dock to its activity, whose window decides where it docks.
     */
    public final void attach(Activity activity) {
        host = new WeakReference<Activity>(activity);
        dockedAtTop = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * The activity the dock belongs to; null before attach or once it is gone.
     */
    public final Activity getActivity() {
        return host == null ? null : host.get();
    }

    /**
     * Slides the dock in over speed milliseconds and shows its shadow.
     */
    public final void show(View view, int speed) {
        Activity activity = getActivity();
        if (shadowPopup != null && !shadowPopup.isShowing() && activity != null) {
            shadowPopup.showAtLocation(activity.getWindow().getDecorView(), gravity(), 0, dockedAtTop ? topOffset + height : height);
        }
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        // The listener of an earlier hide would otherwise hide the dock again at the end.
        ViewPropertyAnimator.animate(view)
                .setListener(null)
                .setDuration(speed)
                .setInterpolator(new DecelerateInterpolator())
                .translationY(0.0F);
    }

    /**
     * Slides the dock out of its popup over speed milliseconds; HideEndListener then hides it.
     */
    public final void hide(View view, int speed) {
        ViewPropertyAnimator.animate(view)
                .setListener(new HideEndListener(this, view))
                .setDuration(speed)
                .setInterpolator(new AccelerateInterpolator())
                .translationY(offScreen());
    }

    /**
     * After a hide: takes the shadow away.
     */
    public final void onHidden(View view) {
        if (shadowPopup != null) {
            shadowPopup.dismiss();
        }
    }

    /**
     * Shows the number of unread apps of a recommended-apps promotion on the badge, or hides the
     * badge when there are none, and tracks an impression of the shown dock when asked to.
     */
    public final void updateBadge(boolean track) {
        if (row != null && row.badge != null && breakpoint != null && breakpoint.promotion instanceof RecommendedAppsPromotion) {
            int unread = ((RecommendedAppsPromotion) breakpoint.promotion).getUnreadCount();
            float scale = unread > 0 ? 1.0F : 0.0F;
            row.badge.setText(Integer.toString(unread));
            ViewHelper.setScaleX(row.icon, scale);
            ViewHelper.setScaleY(row.icon, scale);
            ViewHelper.setScaleX(row.badge, scale);
            ViewHelper.setScaleY(row.badge, scale);
            // Without a badge the title moves into its place, as ItemViewFactory builds it.
            ViewHelper.setTranslationX(row.title,
                    unread > 0 ? 0.0F : -DeviceUtils.dpToPx(28, row.title.getResources().getDisplayMetrics().density));
        }
        if (track && shown && breakpoint != null) {
            Pack.getPromoManager().trackImpressions(breakpoint, System.currentTimeMillis(), new HashSet());
        }
    }

    /**
     * Puts the promotion's title and colors on the built row.
     */
    public final void applyPromotion(Promotion promotion) {
        if (row == null) {
            return;
        }
        if (promotion instanceof GridPromotion) {
            GridPromotion grid = (GridPromotion) promotion;
            row.title.setText(grid.topBarText);
            row.title.setTextColor(grid.topBarTextColor);
            row.root.setBackgroundColor(grid.topBarBackgroundColor);
        } else if (promotion instanceof RecommendedAppsPromotion) {
            RecommendedAppsPromotion recommendedApps = (RecommendedAppsPromotion) promotion;
            row.title.setText(recommendedApps.topBarText);
            if (row.badge != null) {
                row.badge.setTextColor(recommendedApps.badgeTextColor);
            }
        }
    }

    /**
     * Builds the row for the breakpoint's promotion and shows its popup on the activity, the row
     * still out of sight until a show slides it in. Does nothing once built.
     */
    public final void buildDock(Activity activity) {
        if (dockPopup != null) {
            return;
        }
        host = new WeakReference<Activity>(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        height = DeviceUtils.dpToPx(35, density);
        // The chevron points to where the promotion comes from: down from a top dock, up from a
        // bottom one.
        Promotion promotion = breakpoint == null ? null : breakpoint.promotion;
        if (promotion instanceof GridPromotion) {
            GridPromotion grid = (GridPromotion) promotion;
            row = ItemViewFactory.createItemView(activity, grid.topBarText, grid.topBarTextColor, grid.topBarBackgroundColor, 35, !dockedAtTop);
        } else if (promotion instanceof RecommendedAppsPromotion) {
            RecommendedAppsPromotion recommendedApps = (RecommendedAppsPromotion) promotion;
            row = ItemViewFactory.createItemView(activity, recommendedApps.topBarText, Color.WHITE, Color.rgb(40, 40, 40), 35, !dockedAtTop,
                    true, false, false, recommendedApps.badgeBackgroundColor, recommendedApps.badgeTextColor);
        } else {
            row = ItemViewFactory.createItemView(activity, "", Color.WHITE, Color.rgb(40, 40, 40), 35, !dockedAtTop);
        }
        View dock = row.root;
        dock.setVisibility(View.INVISIBLE);
        ViewHelper.setTranslationY(dock, offScreen());
        if (touchHandler != null) {
            touchHandler.dockView = dock;
            if (enabled) {
                dock.setOnTouchListener(touchHandler);
            }
        }
        updateBadge(false);

        // A shadow strip on the side facing the activity's content.
        View shadow = new View(activity);
        DeviceUtils.setBackground(shadow, new GradientDrawable(dockedAtTop ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { 0x55000000, Color.TRANSPARENT }));
        shadowPopup = new PopupWindow(shadow, WindowManager.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(4, density));
        shadowPopup.setTouchable(false);

        dockPopup = new PopupWindow(dock, WindowManager.LayoutParams.MATCH_PARENT, height);
        dockPopup.showAtLocation(activity.getWindow().getDecorView(), gravity(), 0, dockedAtTop ? topOffset : 0);
        popupShowing = true;
        attached = true;
    }

    /**
     * Applies a show that was asked for before the dock was built.
     */
    public final void applyPendingShow() {
        if (shown && touchHandler != null && touchHandler.dockView != null) {
            show(touchHandler.dockView, showSpeed);
        }
    }

    /**
     * Moves the popups to the current top offset.
     */
    static void repositionPopups(DockState state) {
        if (state.dockPopup != null) {
            state.dockPopup.update(0, state.dockedAtTop ? state.topOffset : 0, -1, -1);
        }
        if (state.shadowPopup != null && state.shadowPopup.isShowing()) {
            state.shadowPopup.update(0, state.dockedAtTop ? state.topOffset + state.height : state.height, -1, -1);
        }
    }

    private int gravity() {
        return (dockedAtTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.LEFT;
    }

    private float offScreen() {
        return dockedAtTop ? -height : height;
    }
}
