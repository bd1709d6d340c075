/*
 * Builds a dock presentation for one activity and breakpoint from the arguments of
 * Pack.showPromotionDock, which runs this task on the main thread. A run stores a fresh DockState
 * with a touch handler under the activity's key, replacing any earlier state. It then hands the
 * filling of the dock to a FillDockTask on TaskRunner.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.quaderia.sdk.internal.promo.FillDockTask;
import com.quaderia.sdk.internal.ui.dock.DockState;
import com.quaderia.sdk.internal.ui.dock.PresentationRegistry;
import com.quaderia.sdk.internal.utils.FormatUtils;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;

/**
 * Registers a new presentation for an activity, keyed by FormatUtils.activityKey(activity), and then
 * queues the promo task for it.
 */
public final class ShowPromotionTask implements Runnable
{
   final String      breakpoint;
   final int         showSpeed;
   final Activity    activity;
   final boolean     enabled;
   final Pack        pack;
   public ShowPromotionTask(Pack packObject, String breakpointName, Activity hostActivity, boolean enable, int speed)
   {
      super();
      pack = packObject;
      breakpoint = breakpointName;
      activity = hostActivity;
      enabled = enable;
      // showSpeed holds the constructor's speed argument.
      showSpeed = speed;
   }

   @Override
   public final void run()
   {
      // A null or empty name becomes "_default", the same fallback Pack.showPromotion uses.
      String breakpointName;
      if (TextUtils.isEmpty(breakpoint))
         breakpointName = "_default";
      else
         breakpointName = breakpoint;
      PresentationRegistry registry = Pack.presentationRegistry;
      DockState current = registry.states.get(FormatUtils.activityKey(activity));
      // drop a presentation that belongs to another breakpoint
      if (current != null && current.breakpoint != null && !current.breakpoint.name.equals(breakpoint))
      {
         // Removal goes through PresentationRegistry.remove; in every case, the put below
         // overwrites the entry under this key.
         Pack.presentationRegistry.remove(FormatUtils.activityKey(activity));
      }
      // Touch slop is the platform's scaled distance a touch may move before it counts as a drag;
      // the handler gets it along with the defaulted name.
      DockTouchHandler touchHandler = new DockTouchHandler(this, ViewConfiguration.get(activity).getScaledTouchSlop(), breakpointName);
      String activityKey = FormatUtils.activityKey(activity);
      touchHandler.setActivityKey(activityKey);
      DockState presentation = new DockState(activity.getApplicationContext(),
            enabled, touchHandler, breakpointName, showSpeed);
      // The new state is in the map before FillDockTask is queued.
      registry.states.put(activityKey, presentation);
      TaskRunner.getInstance()
            .execute(new FillDockTask(Pack.promoManager, activity, breakpointName));
   }
}
