package com.quaderia.sdk.internal;

/**
 * One SDK session: its id and the time it was created.
 */
public final class SdkSession
{
   public final String id;
   public final long   start;

   public SdkSession(final String sessionId)
   {
      id = sessionId;
      start = System.currentTimeMillis();
   }
}
