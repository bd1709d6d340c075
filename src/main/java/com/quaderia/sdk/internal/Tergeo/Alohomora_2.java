package com.quaderia.sdk.internal.Tergeo;

/**
 * A response that cannot be used, such as a success status with an empty body.
 */
public class Alohomora_2 extends RuntimeException
{
   public Alohomora_2(final String message)
   {
      super(message);
   }
}
