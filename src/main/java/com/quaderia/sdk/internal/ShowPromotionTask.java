package com.quaderia.sdk.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.quaderia.sdk.internal.promo.PromoManager;

/**
 * Registers a new presentation for an activity, keyed by Protego.Alohomora(activity), and then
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
      // priority holds the constructor's speed argument.
      showSpeed = speed;
   }

   @Override
   public final void run()
   {
      String breakpointName;
      if (TextUtils.isEmpty(breakpoint))
         breakpointName = "_default";
      else
         breakpointName = breakpoint;
      com.quaderia.sdk.internal.ui.dock.PresentationRegistry registry = Pack.presentationRegistry;
      com.quaderia.sdk.internal.ui.dock.DockState current = (com.quaderia.sdk.internal.ui.dock.DockState) registry.states.get(com.quaderia.sdk.internal.utils.FormatUtils.activityKey(activity));
      // drop a presentation that belongs to another breakpoint
      if (current != null && current.breakpoint != null && !current.breakpoint.name.equals(breakpoint))
      {
         Pack.presentationRegistry.remove(com.quaderia.sdk.internal.utils.FormatUtils.activityKey(activity));
      }
      // Touch slop comes from the activity's ViewConfiguration, so it follows that device's
      // density.
      int scaledTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
      DockTouchHandler imperio = new DockTouchHandler(this, scaledTouchSlop, breakpointName);
      String activityKey = com.quaderia.sdk.internal.utils.FormatUtils.activityKey(activity);
      imperio.setActivityKey(activityKey);
      com.quaderia.sdk.internal.ui.dock.DockState presentation = new com.quaderia.sdk.internal.ui.dock.DockState(activity.getApplicationContext(),
            enabled, imperio, breakpointName, showSpeed);
      // Replaces any entry under this key; the new entry is in the registry before the promo task
      // is queued.
      registry.states.put(activityKey, presentation);
      PromoManager promoManager = Pack.promoManager;
      com.quaderia.sdk.internal.utils.tasks.TaskRunner.getInstance()
            .execute(new com.quaderia.sdk.internal.promo.FillDockTask(promoManager, activity, breakpointName));
   }
}
