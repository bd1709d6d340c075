package com.quaderia.sdk.internal;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.events.Tag;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's XplodeListeners. Pack adds and removes them under the list's lock; each closed
 * promotion is handed to every listener on the main thread.
 */
public final class ListenerRegistry
{
   public final List<XplodeListener> listeners = new ArrayList<XplodeListener>();

   public ListenerRegistry()
   {
      EventBus.getInstance().register(this);
   }

   @Subscribe
   public void onPromotionClosed(final Tag event)
   {
      List<XplodeListener> snapshot;
      synchronized (listeners)
      {
         snapshot = new ArrayList<XplodeListener>(listeners);
      }
      for (XplodeListener listener : snapshot)
      {
         TaskRunner.getInstance().runOnMainThread(new PromotionClosedTask(this, listener, event));
      }
   }
}
