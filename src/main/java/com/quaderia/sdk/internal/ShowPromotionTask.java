package com.quaderia.sdk.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.quaderia.sdk.internal.promo.Flipendo;

/**
 * Registers a new presentation for an activity, keyed by Protego.Alohomora(activity), and then
 * queues the promo task for it.
 */
public final class ShowPromotionTask implements Runnable
{
   final String      breakpoint;
   final int         priority;
   final Activity    activity;
   final boolean     enabled;
   final Pack        context;
   public ShowPromotionTask(Pack pack, String str, Activity act, boolean enable, int speed)
   {
      super();
      context = pack;
      breakpoint = str;
      activity = act;
      enabled = enable;
      // priority holds the constructor's speed argument.
      priority = speed;
   }

   @Override
   public final void run()
   {
      String breakpointName;
      if (TextUtils.isEmpty(breakpoint))
         breakpointName = "_default";
      else
         breakpointName = breakpoint;
      com.quaderia.sdk.internal.Prior_Incantato.Levicorpus.Oppugno registry = Pack.presentationRegistry;
      com.quaderia.sdk.internal.Prior_Incantato.Levicorpus.Alohomora_2 current = (com.quaderia.sdk.internal.Prior_Incantato.Levicorpus.Alohomora_2) registry.states.get(com.quaderia.sdk.internal.utils.Protego.Alohomora(activity));
      // drop a presentation that belongs to another breakpoint
      if (current != null && current.Obliviate != null && !current.Obliviate.Orchideous.equals(breakpoint))
      {
         Pack.presentationRegistry.remove(com.quaderia.sdk.internal.utils.Protego.Alohomora(activity));
      }
      // Touch slop comes from the activity's ViewConfiguration, so it follows that device's
      // density.
      int scaledTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
      Imperio imperio = new Imperio(this, scaledTouchSlop, breakpointName);
      String activityKey = com.quaderia.sdk.internal.utils.Protego.Alohomora(activity);
      imperio.Orchideous(activityKey);
      com.quaderia.sdk.internal.Prior_Incantato.Levicorpus.Alohomora_2 presentation = new com.quaderia.sdk.internal.Prior_Incantato.Levicorpus.Alohomora_2(activity.getApplicationContext(),
            enabled, imperio, breakpointName, priority);
      // Replaces any entry under this key; the new entry is in the registry before the promo task
      // is queued.
      registry.states.put(activityKey, presentation);
      Flipendo promoManager = Pack.promoManager;
      com.quaderia.sdk.internal.utils.Tergeo.TaskRunner.getInstance()
            .execute(new com.quaderia.sdk.internal.promo.Pack(promoManager, activity, breakpointName));
   }
}
