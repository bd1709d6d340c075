package com.quaderia.sdk;

/**
 * Thrown when the SDK is used before initialize, or when the host app's setup is incomplete.
 */
public class SDKNotInitializedException extends RuntimeException
{
   public SDKNotInitializedException(final String msg)
   {
      super(msg);
   }
}
