package com.quaderia.sdk.internal;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's event bus. Events are posted from worker threads too, so any thread may post;
 * delivery is synchronous on the posting thread.
 */
public final class Incendio
{
   private static final Incendio instance = new Incendio();
   private final Bus bus = new Bus(ThreadEnforcer.ANY, "quaderia");

   private Incendio()
   {
   }

   public static Incendio Alohomora()
   {
      return instance;
   }

   public void Alohomora(final Object subscriber)
   {
      bus.register(subscriber);
   }

   public void Orchideous(final Object subscriber)
   {
      bus.unregister(subscriber);
   }

   public void Tergeo(final Object event)
   {
      bus.post(event);
   }
}
