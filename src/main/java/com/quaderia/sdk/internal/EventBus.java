package com.quaderia.sdk.internal;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's event bus. Events are posted from worker threads too, so any thread may post;
 * delivery is synchronous on the posting thread.
 */
public final class EventBus
{
   private static final EventBus instance = new EventBus();
   private final Bus bus = new Bus(ThreadEnforcer.ANY, "quaderia");

   private EventBus()
   {
   }

   public static EventBus getInstance()
   {
      return instance;
   }

   public void register(final Object subscriber)
   {
      bus.register(subscriber);
   }

   public void unregister(final Object subscriber)
   {
      bus.unregister(subscriber);
   }

   public void post(final Object event)
   {
      bus.post(event);
   }
}
