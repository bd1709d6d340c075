package com.quaderia.sdk.internal;

/**
 * Promotion types, with the "type" string the server sends for each.
 */
public enum PromotionType
{
   GRID("grid"),
   RECOMMENDED_APPS("recommended_apps"),
   INTERSTITIAL("interstitial"),
   MEDIA("media");

   public final String value;

   PromotionType(final String type)
   {
      value = type;
   }
}
