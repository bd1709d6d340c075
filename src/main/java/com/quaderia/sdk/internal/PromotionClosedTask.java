package com.quaderia.sdk.internal;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.Orchideous.Tag;

/**
 * Runnable that hands the event's Alohomora value to one listener's onPromotionClosed.
 */
final class PromotionClosedTask implements Runnable
{
   final XplodeListener listener;
   final Alohomora_2 registry;
   final Tag event;
   PromotionClosedTask(
         Alohomora_2 registryObject,
         final XplodeListener listenerObject,
         final Tag eventObject)
   {
      super();
      registry = registryObject;
      listener = listenerObject;
      event = eventObject;
   }

   @Override
   public final void run()
   {
      listener.onPromotionClosed(event.value);
   }

}
