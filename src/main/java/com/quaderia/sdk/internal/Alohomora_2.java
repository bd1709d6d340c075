package com.quaderia.sdk.internal;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.Orchideous.Tag;
import com.quaderia.sdk.internal.utils.Tergeo.TaskRunner;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's XplodeListeners. Pack adds and removes them under the list's lock; each closed
 * promotion is handed to every listener on the main thread.
 */
public final class Alohomora_2
{
   public final List<XplodeListener> Alohomora = new ArrayList<XplodeListener>();

   public Alohomora_2()
   {
      Incendio.Alohomora().Alohomora(this);
   }

   @Subscribe
   public void onPromotionClosed(final Tag event)
   {
      List<XplodeListener> listeners;
      synchronized (Alohomora)
      {
         listeners = new ArrayList<XplodeListener>(Alohomora);
      }
      for (XplodeListener listener : listeners)
      {
         TaskRunner.getInstance().runOnMainThread(new PromotionClosedTask(this, listener, event));
      }
   }
}
