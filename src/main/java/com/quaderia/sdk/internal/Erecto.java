package com.quaderia.sdk.internal;

import java.util.UUID;

/**
 * Holds the process's session, created on first use, and the session-active flag that the
 * analytics event adder sets and clears.
 */
public final class Erecto
{
   public volatile boolean Alohomora_3;
   private Oppugno         session;

   public synchronized Oppugno Alohomora()
   {
      if (session == null)
      {
         session = new Oppugno(UUID.randomUUID().toString());
      }
      return session;
   }
}
