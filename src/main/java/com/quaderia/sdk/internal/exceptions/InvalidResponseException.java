package com.quaderia.sdk.internal.exceptions;

/**
 * A response that cannot be used, such as a success status with an empty body.
 */
public class InvalidResponseException extends RuntimeException
{
   public InvalidResponseException(final String message)
   {
      super(message);
   }
}
