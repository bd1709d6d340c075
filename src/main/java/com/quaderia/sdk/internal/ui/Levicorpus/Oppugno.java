package com.quaderia.sdk.internal.ui.Levicorpus;

import android.app.Activity;
import android.content.Context;

import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.promo.model.Breakpoint;
import com.quaderia.sdk.internal.promo.model.Promotion;
import com.quaderia.sdk.internal.promo.model.RecommendedAppsPromotion;
import com.quaderia.sdk.internal.utils.FormatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Keeps track of the display state and data of each promotion dock, keyed by its identifier,
 * and sends the show, hide, update and dismiss commands to the matching dock state.
 */
public final class Oppugno {
    /**
     * Dock states keyed by string. getState(Activity) looks up the key that
     * Protego.Alohomora(activity) yields, so a state must be stored under that same key to be
     * found from an activity.
     */
    public Map<String, Alohomora_2> states = new HashMap<String, Alohomora_2>();

    public Map dockData = new HashMap();

    /**
     * Stores the time (in milliseconds) of the last tracked impression of each dock.
     */

    public Map<String, Long> impressionTimes = new HashMap<String, Long>();

    public Oppugno() { }

    /**
     * Returns null when no state is stored under the activity's key.
     */
    public final Alohomora_2 getState(Activity activity) {
        return states.get(FormatUtils.activityKey(activity));
    }

    public final Alohomora_2 getState(String key) {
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
        Alohomora_2 state = states.get(key);
        // Unknown keys and a null result from Orchideous() return early, leaving every flag and
        // view untouched.
        if (state == null || state.Orchideous() == null) {
            return;
        }

        state.Pack = false;
        state.Silencio_2 = false;

        // Either dismissable part may be absent, so each one is checked on its own.
        if (state.Conjunctivitis != null) {
            state.Conjunctivitis.dismiss();
        }
        if (state.Protego != null) {
            state.Protego.dismiss();
        }
    }

    /**
     * Shows a dock, tracking an impression when requested and the dock is not shown yet.
     *
     */
    public final void show(String key, int speed, boolean trackImpression) {
        Alohomora_2 state = getState(key);
        if (state == null) {
            return;
        }
        // An impression is recorded only when asked for and the dock is not already shown, so
        // repeated show calls count once. The same timestamp goes to the tracker and to
        // impressionTimes.
        if (state.Orchideous() != null && !state.Oppugno_2 && trackImpression) {
            long timestamp = System.currentTimeMillis();
            Pack.getInstance();
            Pack.getPromoManager().Alohomora(state.Obliviate, timestamp, new HashSet());
            impressionTimes.put(key, timestamp);
        }
        // Showing an already shown dock changes nothing. Without a view to animate, the speed is
        // only kept in state.Incendio_2.
        if (!state.Oppugno_2) {
            state.Oppugno_2 = true;
            if (state.Imperio != null && state.Imperio.dockView != null) {
                state.Orchideous(state.Imperio.dockView, speed);
            } else {
                state.Incendio_2 = speed;
            }
        }
    }

    /**
     * Hides a dock if it is shown.
     *
     */
    public final void hide(String key, int speed) {
        Alohomora_2 state = getState(key);
        if (state == null) {
            return;
        }
        // Hiding clears the shown flag even when there is no view to animate.
        if (state.Oppugno_2) {
            state.Oppugno_2 = false;
            if (state.Imperio != null && state.Imperio.dockView != null) {
                state.Tergeo(state.Imperio.dockView, speed);
            }
        }
    }

    /**
     * Updates a dock state with the specified breakpoint and its promotion.
     *
     */
    public final void update(final Context context, final String key, Breakpoint newBreakpoint,
                      final boolean trackImpression) {
        Alohomora_2 state = getState(key);
        if (state == null) {
            return;
        }
        // newBreakpoint must be non-null, since it is dereferenced once a state exists.
        Promotion newPromotion = newBreakpoint.Flipendo;
        // Update needs a prior setup that gave the state a breakpoint. Without one, it only logs
        // and leaves the state as it is.
        if(state.Obliviate == null) {
            Alohomora.Alohomora.Alohomora_2.Alohomora("Update was called before setup on a promotion dock.");
            return;
        }
        // a dock cannot be updated to one of different type.
        String oldType = state.Obliviate.Flipendo.getType();
        String newType = newPromotion.getType();
        // A type mismatch is logged and rejected before anything in the state changes.
        if (!oldType.equals(newType)) {
            Alohomora.Alohomora.Alohomora_2.Alohomora("A promotion of type " + oldType
                    + " cannot be updated into a promotion of type " + newType);
            return;
        }
        // Both branches store the new breakpoint before further work, so the posted Flipendo task
        // and the final call see it. Only recommended-apps promotions refresh directly with
        // trackImpression.
        if (newPromotion instanceof RecommendedAppsPromotion) {
            ((RecommendedAppsPromotion) newPromotion)
                    .mergeReadStatus((RecommendedAppsPromotion) state.Obliviate.Flipendo);
            state.Obliviate = newBreakpoint;
            state.Alohomora(trackImpression);
        } else {
            state.Obliviate = newBreakpoint;

            com.quaderia.sdk.internal.utils.tasks.TaskRunner.getInstance()
                    .runOnMainThread(new Flipendo(state, context, key));
        }
        state.Alohomora(newPromotion);
    }
}
