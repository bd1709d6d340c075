package com.quaderia.sdk.internal;

/**
 * One SDK session: its id and the time it was created.
 */
public final class Oppugno
{
   public final String Alohomora;
   public final long   start;

   public Oppugno(final String id)
   {
      Alohomora = id;
      start = System.currentTimeMillis();
   }
}
