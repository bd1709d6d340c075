package com.quaderia.sdk.internal;

import java.util.UUID;

/**
 * Holds the process's session, created on first use, and the session-active flag that the
 * analytics event adder sets and clears.
 */
public final class SessionProvider
{
   public volatile boolean sessionActive;
   private SdkSession         session;

   public synchronized SdkSession getSession()
   {
      if (session == null)
      {
         session = new SdkSession(UUID.randomUUID().toString());
      }
      return session;
   }
}
