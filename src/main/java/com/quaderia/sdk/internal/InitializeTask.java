/*
 * Runs the SDK's start-up as a task that the Pack constructor hands to TaskRunner. It reads the
 * app's version code and checks, in order, for Play Services, the INTERNET and
 * ACCESS_NETWORK_STATE permissions and the declared promotion activity. Only when every check
 * passes does it initialize the configuration, API, image, analytics and native helpers. Outcomes
 * go out on the EventBus: a PushSettingsRef when the session provider already holds a session, and
 * a Push otherwise or after a failed check. Pack's subscribers turn these events into its started
 * state. A failed check also unregisters the Pack and clears Pack.instance under Pack.lock.
 */
package com.quaderia.sdk.internal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.quaderia.sdk.SDKNotInitializedException;
import com.quaderia.sdk.internal.Alohomora.Analytics;
import com.quaderia.sdk.internal.events.Push;
import com.quaderia.sdk.internal.events.PushSettingsRef;
import com.quaderia.sdk.internal.utils.ApiConfig;
import com.quaderia.sdk.internal.utils.AppConfig;
import com.quaderia.sdk.internal.utils.ImageQueue;
import com.quaderia.sdk.internal.utils.NativeUtils;
import com.quaderia.sdk.internal.utils.PlayServicesCheck;

import timber.log.Timber;

/**
 * Holds the arguments of one Pack.initialize call; the Pack constructor creates one of these for
 * each new Pack.
 */
final class InitializeTask implements Runnable
{
   final String handle;
   final String         secret;
   final String         framework;
   /**
    * The caller's context, used for the permission and manifest checks and for NativeUtils. The
    * version code and the other init calls use Pack.appContext, which the Pack constructor sets
    * before queueing this task.
    */
   final Context context;
   /**
    * The Pack that created this task; it is unregistered from the EventBus when a check fails.
    */
   final Pack pack;
   InitializeTask(Pack packObject, final Context contextObject, final String handleValue, final String secretValue, final String frameworkValue)
   {
      super();
      pack = packObject;
      context = contextObject;
      handle = handleValue;
      secret = secretValue;
      framework = frameworkValue;
   }

   @Override
   public final void run()
   {
      // -1 marks an unknown version and is passed to AppConfig.init as is.
      int versionCode = -1;
      try
      {
         versionCode = Pack.appContext.getPackageManager().getPackageInfo(Pack.appContext.getPackageName(), 0).versionCode;
      }
      catch (PackageManager.NameNotFoundException e)
      {
         // the version code stays unknown (-1)
      }
      try
      {
         // The first failing check throws, so each run logs at most one configuration error.
         if (!PlayServicesCheck.isIntegrated())
         {
            throw new SDKNotInitializedException("Application does not have Google Play Services 4.0.30 or newer integrated. You MUST integrate Google Play Services 4.0.30 or newer for Xplode SDK to work correctly!");
         }
         // checkCallingOrSelfPermission counts permissions held by this app's own process as well
         // as by a calling one.
         if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED)
         {
            throw new SDKNotInitializedException("Application does not have android.permission.INTERNET permission. You must add <uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml!");
         }
         if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED)
         {
            throw new SDKNotInitializedException("Application does not have android.permission.ACCESS_NETWORK_STATE permission. You must add <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> to your AndroidManifest.xml!");
         }
         try
         {
            // GET_ACTIVITIES fills the activities array from the manifest; a null array counts as
            // not found.
            ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            boolean activityFound = false;
            if (activities != null)
            {
               for (ActivityInfo activity : activities)
               {
                  // Matches the fully qualified class name exactly, so an activity declared under
                  // any other name does not pass.
                  if (activity.name.equals("com.quaderia.sdk.promotion.PromotionActivity"))
                  {
                     activityFound = true;
                     break;
                  }
               }
            }
            if (!activityFound)
            {
               throw new SDKNotInitializedException("Application does not have Xplode promotion activity defined! You must add <activity android:name=\"com.quaderia.sdk.promotion.PromotionActivity\" android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"/> to your AndroidManifest.xml!");
            }
         }
         catch (PackageManager.NameNotFoundException e)
         {
            // the activity check is skipped when the package info is unavailable
         }
      }
      catch (SDKNotInitializedException e)
      {
         Timber.e("============ XPLODE CONFIGURATION ERROR  ============");
         Timber.e(e.getMessage());
         Timber.e("=====================================================");
         // The Push is posted before the Pack is unregistered below.
         EventBus.getInstance().post(new Push());
         // Clearing the instance lets a later initialize call build a new Pack instead of
         // returning null; unregistered, this one handles none of that Pack's events.
         synchronized (Pack.lock) { EventBus.getInstance().unregister(pack); Pack.instance = null; }
         return;
      }
      // AppConfig is initialized first, with the handle, secret, version code and framework; the
      // session lookup comes after every helper is initialized.
      AppConfig.init(Pack.appContext, handle, secret, versionCode, framework);
      ApiConfig.init(Pack.appContext);
      ImageQueue.init(Pack.getAppContext());
      Analytics.init(Pack.appContext);
      NativeUtils.init(context);
      // A stored session reaches Pack.sessionAvailable through PushSettingsRef; with none, the
      // Push reaches Pack.sessionUnavailable.
      SdkSession session = Pack.sessionProvider.getSession();
      if (session != null)
      {
         EventBus.getInstance().post(new PushSettingsRef(session));
      }
      else
      {
         EventBus.getInstance().post(new Push());
      }
   }
}
