/*
 * Returns the SDK's private preferences file under one fixed name, so all callers of get share the
 * same file.
 */
package com.quaderia.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public final class SdkPreferences
{
   private SdkPreferences()
   {
   }

   public static SharedPreferences get(final Context context)
   {
      return context.getSharedPreferences("com.quaderia.sdk", Context.MODE_PRIVATE);
   }
}
