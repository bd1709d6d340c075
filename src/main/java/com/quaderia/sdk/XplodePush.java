/*
 * Static entry point for push registration. It makes sure the SDK instance exists for the context,
 * then queues a registration task carrying Pack's registration listener, the sender id and the
 * icon id.
 */
package com.quaderia.sdk;

import android.content.Context;

import com.quaderia.sdk.internal.push.GcmRegistrationTask;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;

/**
 * Opt-in push registration. An iconResId of 0 uses the application icon.
 */
public final class XplodePush
{
   private XplodePush()
   {
   }

   public static void register(final Context context, final String senderId, final int iconResId)
   {
      Pack.getInstance(context);
      TaskRunner.getInstance().execute(new GcmRegistrationTask(Pack.getGcmRegistrationListener(), senderId, iconResId));
   }
}
