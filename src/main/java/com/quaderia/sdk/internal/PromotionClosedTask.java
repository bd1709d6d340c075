/*
 * Packs one listener callback into a Runnable, with the listener and the Tag event fixed at
 * construction.
 */
package com.quaderia.sdk.internal;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.events.Tag;

/**
 * Runnable that hands the event's value to one listener's onPromotionClosed.
 */
final class PromotionClosedTask implements Runnable
{
   final XplodeListener listener;
   final ListenerRegistry registry;
   final Tag event;
   PromotionClosedTask(
         ListenerRegistry registryObject,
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
      // event.value is read only when the task runs, not when it is built.
      listener.onPromotionClosed(event.value);
   }

}
