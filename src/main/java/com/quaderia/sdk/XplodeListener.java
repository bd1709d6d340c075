package com.quaderia.sdk;

/**
 * Host callback, called on the main thread once a promotion screen has closed.
 */
public interface XplodeListener
{
   void onPromotionClosed(String breakpoint);
}
