package com.quaderia.sdk.internal.ui.dock;

import android.app.Activity;
import android.content.Context;

import timber.log.Timber;

import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.utils.FormatUtils;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Keeps track of the display state and data of each promotion dock, keyed by its identifier,
 * and sends the show, hide, update and dismiss commands to the matching dock state.
 */
public final class PresentationRegistry {
    /**
     * Dock states keyed by string. getState(Activity) looks up the key that
     * FormatUtils.activityKey(activity) yields, so a state must be stored under that same key to
     * be found from an activity.
     */
    public Map<String, DockState> states = new HashMap<String, DockState>();

    public Map dockData = new HashMap();

    /**
     * Stores the time (in milliseconds) of the last tracked impression of each dock.
     */

    public Map<String, Long> impressionTimes = new HashMap<String, Long>();

    public PresentationRegistry() { }

    /**
     * Returns null when no state is stored under the activity's key.
     */
    public final DockState getState(Activity activity) {
        return states.get(FormatUtils.activityKey(activity));
    }

    public final DockState getState(String key) {
        return states.get(key);
    }

    /**
     * Remove a dock state and any associated data for the given key.
     *
     */
    public final void remove(String key) {
        // The dismiss has to happen first, because dismiss() looks the state up in the map and
        // does nothing once the key is removed.
        dismiss(key);
        states.remove(key);
    }

    /**
     * Dismisses a dock but retains its views and associated data for the given key.
     *
     */
    public final void dismiss(String key) {
        DockState state = states.get(key);
        // Unknown keys and a null result from getActivity() return early, leaving every flag and
        // view untouched.
        if (state == null || state.getActivity() == null) {
            return;
        }

        state.attached = false;
        state.popupShowing = false;

        // Either dismissable part may be absent, so each one is checked on its own.
        if (state.dockPopup != null) {
            state.dockPopup.dismiss();
        }
        if (state.shadowPopup != null) {
            state.shadowPopup.dismiss();
        }
    }

    /**
     * Shows a dock, tracking an impression when requested and the dock is not shown yet.
     *
     */
    public final void show(String key, int speed, boolean trackImpression) {
        DockState state = getState(key);
        if (state == null) {
            return;
        }
        // An impression is recorded only when asked for and the dock is not already shown, so
        // repeated show calls count once. The same timestamp goes to the tracker and to
        // impressionTimes.
        if (state.getActivity() != null && !state.shown && trackImpression) {
            long timestamp = System.currentTimeMillis();
            Pack.getInstance();
            Pack.getPromoManager().trackImpressions(state.breakpoint, timestamp, new HashSet());
            impressionTimes.put(key, timestamp);
        }
        // Showing an already shown dock changes nothing. Without a view to animate, the speed is
        // only kept in state.showSpeed.
        if (!state.shown) {
            state.shown = true;
            if (state.touchHandler != null && state.touchHandler.dockView != null) {
                state.show(state.touchHandler.dockView, speed);
            } else {
                state.showSpeed = speed;
            }
        }
    }

    /**
     * Hides a dock if it is shown.
     *
     */
    public final void hide(String key, int speed) {
        DockState state = getState(key);
        if (state == null) {
            return;
        }
        // Hiding clears the shown flag even when there is no view to animate.
        if (state.shown) {
            state.shown = false;
            if (state.touchHandler != null && state.touchHandler.dockView != null) {
                state.hide(state.touchHandler.dockView, speed);
            }
        }
    }

    /**
     * Updates a dock state with the specified breakpoint and its promotion.
     *
     */
    public final void update(final Context context, final String key, Breakpoint newBreakpoint,
                      final boolean trackImpression) {
        DockState state = getState(key);
        if (state == null) {
            return;
        }
        // newBreakpoint must be non-null, since it is dereferenced once a state exists.
        Promotion newPromotion = newBreakpoint.promotion;
        // Update needs a prior setup that gave the state a breakpoint. Without one, it only logs
        // and leaves the state as it is.
        if(state.breakpoint == null) {
            Timber.d("Update was called before setup on a promotion dock.");
            return;
        }
        // a dock cannot be updated to one of different type.
        String oldType = state.breakpoint.promotion.getType();
        String newType = newPromotion.getType();
        // A type mismatch is logged and rejected before anything in the state changes.
        if (!oldType.equals(newType)) {
            Timber.d("A promotion of type " + oldType
                    + " cannot be updated into a promotion of type " + newType);
            return;
        }
        // Both branches store the new breakpoint before further work, so the posted
        // RebuildDockRunnable and the final call see it. Only recommended-apps promotions refresh
        // directly with trackImpression.
        if (newPromotion instanceof RecommendedAppsPromotion) {
            ((RecommendedAppsPromotion) newPromotion)
                    .mergeReadStatus((RecommendedAppsPromotion) state.breakpoint.promotion);
            state.breakpoint = newBreakpoint;
            state.updateBadge(trackImpression);
        } else {
            state.breakpoint = newBreakpoint;

            TaskRunner.getInstance()
                    .runOnMainThread(new RebuildDockRunnable(state, context, key));
        }
        state.applyPromotion(newPromotion);
    }
}
