package com.quaderia.sdk.internal.ui.Levicorpus;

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
 * tapped (through the Imperio touch handler).
 */
public final class Alohomora_2 {
    /**
     * Shown.
     */
    public boolean Oppugno_2;
    /**
     * The dock popup is showing.
     */
    public boolean Silencio_2;
    /**
     * Attached: the dock popup has been shown on the host. A dismiss clears it.
     */
    public boolean Pack;
    /**
     * Docks at the top, below the status bar; false when the host window is fullscreen, which
     * docks at the bottom.
     */
    public boolean Reducio;
    /**
     * Top offset in pixels, the status bar height when docked at the top.
     */
    public int Prior_Incantato;
    /**
     * The speed of the last show. A show asked for before the dock is built waits here until
     * Alohomora() applies it.
     */
    public int Incendio_2;
    public PopupWindow Conjunctivitis;
    public PopupWindow Protego;
    public Breakpoint Obliviate;
    public final String Orchideous_3;
    public final com.quaderia.sdk.internal.DockTouchHandler Imperio;
    /**
     * When false the dock takes no touches.
     */
    public final boolean enabled;
    public WeakReference<Activity> host;
    private ItemViews row;
    private int height;

    public Alohomora_2(Context app, boolean enabled, com.quaderia.sdk.internal.DockTouchHandler imperio, String breakpointName, int speed) {
        this.enabled = enabled;
        this.Imperio = imperio;
        this.Orchideous_3 = breakpointName;
        this.Incendio_2 = speed;
        this.Reducio = true;
    }

    /**
     * Ties the dock to its activity, whose window decides where it docks.
     */
    public final void attach(Activity activity) {
        host = new WeakReference<Activity>(activity);
        Reducio = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * The activity the dock belongs to; null before attach or once it is gone.
     */
    public final Activity Orchideous() {
        return host == null ? null : host.get();
    }

    /**
     * Slides the dock in over speed milliseconds and shows its shadow.
     */
    public final void Orchideous(View view, int speed) {
        Activity activity = Orchideous();
        if (Protego != null && !Protego.isShowing() && activity != null) {
            Protego.showAtLocation(activity.getWindow().getDecorView(), gravity(), 0, Reducio ? Prior_Incantato + height : height);
        }
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        // The listener of an earlier hide would otherwise hide the dock again at the end.
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Orchideous.Alohomora(view)
                .Alohomora((com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous) null)
                .Alohomora((long) speed)
                .Alohomora(new DecelerateInterpolator())
                .Orchideous(0.0F);
    }

    /**
     * Slides the dock out of its popup over speed milliseconds; Prior_Incantato then hides it.
     */
    public final void Tergeo(View view, int speed) {
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Orchideous.Alohomora(view)
                .Alohomora(new Prior_Incantato(this, view))
                .Alohomora((long) speed)
                .Alohomora(new AccelerateInterpolator())
                .Orchideous(offScreen());
    }

    /**
     * After a hide: takes the shadow away.
     */
    public final void Orchideous(View view) {
        if (Protego != null) {
            Protego.dismiss();
        }
    }

    /**
     * Shows the number of unread apps of a recommended-apps promotion on the badge, or hides the
     * badge when there are none, and tracks an impression of the shown dock when asked to.
     */
    public final void Alohomora(boolean track) {
        if (row != null && row.badge != null && Obliviate != null && Obliviate.Flipendo instanceof RecommendedAppsPromotion) {
            int unread = ((RecommendedAppsPromotion) Obliviate.Flipendo).getUnreadCount();
            float scale = unread > 0 ? 1.0F : 0.0F;
            row.badge.setText(Integer.toString(unread));
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Tergeo(row.icon, scale);
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Flipendo(row.icon, scale);
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Tergeo(row.badge, scale);
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Flipendo(row.badge, scale);
            // Without a badge the title moves into its place, as ItemViewFactory builds it.
            com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Levicorpus(row.title,
                    unread > 0 ? 0.0F : -DeviceUtils.dpToPx(28, row.title.getResources().getDisplayMetrics().density));
        }
        if (track && Oppugno_2 && Obliviate != null) {
            com.quaderia.sdk.internal.Pack.getPromoManager().Alohomora(Obliviate, System.currentTimeMillis(), new HashSet());
        }
    }

    /**
     * Puts the promotion's title and colors on the built row.
     */
    public final void Alohomora(Promotion promotion) {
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
    public final void Alohomora(Activity activity) {
        if (Conjunctivitis != null) {
            return;
        }
        host = new WeakReference<Activity>(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        height = DeviceUtils.dpToPx(35, density);
        // The chevron points to where the promotion comes from: down from a top dock, up from a
        // bottom one.
        Promotion promotion = Obliviate == null ? null : Obliviate.Flipendo;
        if (promotion instanceof GridPromotion) {
            GridPromotion grid = (GridPromotion) promotion;
            row = ItemViewFactory.createItemView(activity, grid.topBarText, grid.topBarTextColor, grid.topBarBackgroundColor, 35, !Reducio);
        } else if (promotion instanceof RecommendedAppsPromotion) {
            RecommendedAppsPromotion recommendedApps = (RecommendedAppsPromotion) promotion;
            row = ItemViewFactory.createItemView(activity, recommendedApps.topBarText, Color.WHITE, Color.rgb(40, 40, 40), 35, !Reducio,
                    true, false, false, recommendedApps.badgeBackgroundColor, recommendedApps.badgeTextColor);
        } else {
            row = ItemViewFactory.createItemView(activity, "", Color.WHITE, Color.rgb(40, 40, 40), 35, !Reducio);
        }
        View dock = row.root;
        dock.setVisibility(View.INVISIBLE);
        com.quaderia.sdk.dependencies.Orchideous.Tergeo.Alohomora_2.Prior_Incantato(dock, offScreen());
        if (Imperio != null) {
            Imperio.dockView = dock;
            if (enabled) {
                dock.setOnTouchListener(Imperio);
            }
        }
        Alohomora(false);

        // A shadow strip on the side facing the activity's content.
        View shadow = new View(activity);
        DeviceUtils.setBackground(shadow, new GradientDrawable(Reducio ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { 0x55000000, 0x00000000 }));
        Protego = new PopupWindow(shadow, WindowManager.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(4, density));
        Protego.setTouchable(false);

        Conjunctivitis = new PopupWindow(dock, WindowManager.LayoutParams.MATCH_PARENT, height);
        Conjunctivitis.showAtLocation(activity.getWindow().getDecorView(), gravity(), 0, Reducio ? Prior_Incantato : 0);
        Silencio_2 = true;
        Pack = true;
    }

    /**
     * Applies a show that was asked for before the dock was built.
     */
    public final void Alohomora() {
        if (Oppugno_2 && Imperio != null && Imperio.dockView != null) {
            Orchideous(Imperio.dockView, Incendio_2);
        }
    }

    /**
     * Moves the popups to the current top offset.
     */
    static void access$2600(Alohomora_2 state) {
        if (state.Conjunctivitis != null) {
            state.Conjunctivitis.update(0, state.Reducio ? state.Prior_Incantato : 0, -1, -1);
        }
        if (state.Protego != null && state.Protego.isShowing()) {
            state.Protego.update(0, state.Reducio ? state.Prior_Incantato + state.height : state.height, -1, -1);
        }
    }

    private int gravity() {
        return (Reducio ? Gravity.TOP : Gravity.BOTTOM) | Gravity.LEFT;
    }

    private float offScreen() {
        return Reducio ? -height : height;
    }
}
